/*
 * The service's samples waiting for upload and the state that decides which samples are taken:
 * the user they belong to, when each type was last sent, whether the watch is worn, the last heart
 * rate and stress values, and the window of HRV values that RMSSD is computed over. The queue is
 * filled on the main thread and drained by the upload on an IO thread.
 */
package sync

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class SampleBuffer {
    val samples = ConcurrentLinkedQueue<BufferedSample>()
    val lastSent: MutableMap<String, Long> = ConcurrentHashMap()
    val hrvWindow = ArrayDeque<Int>()
    @Volatile var userId: String? = null
    @Volatile var worn = false
    @Volatile var closed = false
    var lastHeartRate = -1
    var lastStress = -1

    /** Puts samples that were taken from the queue back for a later upload. */
    fun requeue(records: Collection<BufferedSample>) {
        samples.addAll(records)
    }
}
