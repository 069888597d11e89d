/*
 * Times one `DeviceItem` transfer using the injected clock and records a starting byte count. All
 * fields are read and written under one lock, so start, end and size values seen together come
 * from the same moment. `recordStart` overwrites the size with the sink's current size, which may
 * be null. After that, `recordInitialSize` only fills the size when it is still null.
 */
package com.garmin.health

internal class ItemTimer(private val item: DeviceItem, private val clock: Clock) {
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var initialSize: Long? = null

    private val lock = Any()

    /**
     * The number of bytes remaining since recording the start of the transmission.
     */
    val remainingBytes: Long?
        get() = synchronized(lock) {
            // The result is never null despite the type. With no recorded size it subtracts 0, and
            // a size of 1000 with 400 recorded gives 600.
            item.size - (initialSize ?: 0L)
        }

    /**
     * Records initial size of the data from the `DataSink` if it hasn't been recorded already.
     */
    fun recordInitialSize(initialBytes: Long) {
        synchronized(lock) {
            // Only the first value is kept, so a later call cannot move the baseline.
            if (initialSize == null) {
                initialSize = initialBytes
            }
        }
    }

    fun recordStart() {
        synchronized(lock) {
            startTime = clock.now()
            initialSize = item.dataSink?.size
        }
    }

    val durationMillis: Int?
        get() {
            return synchronized(lock) {
                val s = startTime
                val e = endTime
                if (s != null && e != null) {
                    // The result is the difference of the two `clock.now()` values, truncated to
                    // `Int`. It stays null until both start and end are recorded.
                    return (e - s).toInt()
                }

                return null
            }
        }

    /**
     * Records the end time at the moment this call is made.
     * No state change is recorded if a precondition fails.
     */
    fun recordEnd() {
        synchronized(lock) {
            val e = endTime
            // A new end is recorded when none exists or when the stored end is earlier than a
            // newer start. For example, start 100 and end 150, then restart at 200: 150 < 200, so
            // the next call records. With no start, `e < e` is false and the old end stays.
            if (e == null || e < (startTime ?: e)) {
                endTime = clock.now()
            }
        }
    }
}
