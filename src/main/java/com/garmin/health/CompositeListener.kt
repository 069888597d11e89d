/*
 * Sends each health event to every listener in a fixed collection, in iteration order. Each
 * listener call is wrapped, so an exception from one listener is swallowed and the rest still get
 * the event.
 */
package com.garmin.health

internal open class CompositeListener(private val listeners: Collection<HealthEventListener>) :
    HealthEventListener {
    /**
     * A null listener gives an empty collection, so events are dropped.
     */
    constructor(listener: HealthEventListener?) : this(if (listener != null) listOf(listener) else listOf())

    override fun onStatusEvent(progress: BatchTransferError) {
        for (listener in listeners) {
            try {
                listener.onStatusEvent(progress)
            }
            catch (e: Exception) {
            }
        }
    }

    override fun onDataEvent(details: TransferResult) {
        for (listener in listeners) {
            try {
                listener.onDataEvent(details)
            }
            catch (e: Exception) {
            }
        }
    }
}
