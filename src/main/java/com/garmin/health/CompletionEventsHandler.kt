/*
 * Sends the requested completion events to a connected device, one at a time and in list order.
 * shouldRun skips the operation when the options list no completion events. For devices that are
 * not legacy, run first makes sure HANDSHAKE_COMPLETE comes before PAIR_COMPLETE. For legacy
 * devices it keeps the order and only logs. Each send gets at most one retry, and only while a
 * connection still exists.
 */
package com.garmin.health

open class CompletionEventsHandler(
    connectionId: String
) : AbstractOperation(
    connectionId
) {
    override fun shouldRun(
        state: OperationContext,
        helper: OperationHelper
    ): Boolean {
        return state.options.setupCompleteEvents.isNotEmpty()
    }

    override suspend fun run(
        state: OperationContext,
        helper: OperationHelper,
        block: (Long, Long) -> Unit
    ) {
        var completionEvents = state.options.setupCompleteEvents

        val device = helper.deviceDelegate.findDevice(connectionId)
        // A missing device, or one without handshake details, counts as legacy, so the list is
        // then never reordered.
        val isLegacyDevice = device !is DeviceConnectionInfo || device.isLegacy

        if (!isLegacyDevice) {
            // Open, so a subclass can replace the ordering rule for non-legacy devices.
            completionEvents = reorderCompletionEvents(completionEvents, state.deviceInfo)
        } else if (completionEvents.indexOf(GfdiSystemEventType.PAIR_COMPLETE) in 0 until completionEvents.indexOf(GfdiSystemEventType.HANDSHAKE_COMPLETE)) {
            deviceHandle.info("HANDSHAKE_COMPLETE recommended before PAIR_COMPLETE for Sync 2")
        }

        for (event in completionEvents) {
            try {
                helper.deviceDelegate.sendMessage(connectionId, event)
            } catch (error: Throwable) {
                // With no connection left, a retry cannot succeed, so the original error is
                // rethrown.
                if (helper.deviceDelegate.findDevice(connectionId) == null) {
                    throw error
                } else {
                    deviceHandle.info("Auto retry failed event $event: ${error.message}")
                    // This retry has no catch, so a second failure propagates out of run and stops
                    // any later events.
                    helper.deviceDelegate.sendMessage(connectionId, event)
                }
            }
        }
    }

    open fun reorderCompletionEvents(
        events: List<GfdiSystemEventType>,
        deviceInfo: DeviceInfo?
    ): List<GfdiSystemEventType> {
        val h = GfdiSystemEventType.HANDSHAKE_COMPLETE
        val p = GfdiSystemEventType.PAIR_COMPLETE
        val hidx = events.indexOf(h)
        val pidx = events.indexOf(p)
        // The list is returned unchanged if either event is absent or already in the right order.
        // Example: [HANDSHAKE_COMPLETE, X, PAIR_COMPLETE] has hidx 0 and pidx 2, so it is returned
        // as is.
        if (hidx < 0 || pidx < 0 || hidx <= pidx) return events
        // The two positions are swapped in a copy, so the caller's list is never modified.
        // Example: [PAIR_COMPLETE, X, HANDSHAKE_COMPLETE] becomes [HANDSHAKE_COMPLETE, X,
        // PAIR_COMPLETE]. Events between them stay where they are.
        return events.toMutableList().apply {
            set(hidx, p)
            set(pidx, h)
        }
    }

    override val helperKey: String
        get() = "COMPLETION_EVENTS"
}
