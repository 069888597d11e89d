/*
 * Checks how file-transfer analytics turn per-file data events into the events they submit at the
 * end of each batch. Recorded overrides submit to keep each event, so the tests can inspect them
 * in submission order. The transfer helper builds data events for onDataEvent, and batch hands a
 * batch result to onCompleted. Data events are held until onCompleted, which submits one or more
 * FileTransferListEvent objects followed by a BatchTransferEvent. A batch with no transfers since
 * the previous onCompleted submits nothing.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import com.garmin.device.datatypes.DeviceProfile
import com.garmin.health.AgentResult
import com.garmin.health.BatchTransfer
import com.garmin.health.FileMetadata
import com.garmin.health.FileTransfer
import com.garmin.health.TransferFailureException
import com.garmin.health.OperationStatus
import com.garmin.health.ResultCode
import com.garmin.health.TransferErrorCode
import com.garmin.health.TransferPriority
import com.garmin.health.TransferState
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FileTransferAnalyticsTest {
    private val watch = DeviceProfile(3996711234L, 3290, "Watch", 1, "C0:FF:EE:00:00:01", 1, setOf(), null, false, 0)
    /**
     * Any priority works here; the first declared value is used.
     */
    private val priority = TransferPriority.values().first()

    /** The analytics the transfer core attaches, keeping what it would send to OMT. */
    private class Recorded : FileTransferAnalytics() {
        val events = mutableListOf<FileTransferAnalyticsEvent>()

        // Keeping each event here, instead of sending it, lets the tests count the events and cast
        // them.
        override fun submit(builder: FileTransferAnalyticsEvent) {
            events += builder
        }
    }

    /**
     * Builds a data event for the shared watch and priority. The first test reuses one id so that
     * two events describe one file.
     */
    private fun transfer(id: UUID, state: TransferState, result: AgentResult, size: Long = 4096) = FileTransfer(
        device = watch,
        transferType = priority,
        metadata = FileMetadata.createWithFlags(id, "FIT_TYPE_32", size),
        event = state,
        result = result,
    )

    /**
     * The tests also call this before their transfers. That first call submits nothing, as the
     * empty check that follows it shows.
     */
    private fun Recorded.batch(status: OperationStatus) = onCompleted(BatchTransfer(watch, priority, status))

    /**
     * The parameters map is untyped, so reading it as an array of FileTransferInfo is an unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun FileTransferAnalyticsEvent.transfers() = parameters[FileTransferAnalyticsEvent.FILE_TRANSFER] as Array<FileTransferInfo>

    @Test
    fun aRetriedTransferReplacesItsInterruptionAndBlockedSkipsAreLeftOut() {
        val analytics = Recorded()
        analytics.batch(OperationStatus.SUCCESS)
        val retried = UUID.randomUUID()
        analytics.onDataEvent(transfer(retried, TransferState.INTERRUPTED,
            AgentResult(ResultCode.NON_BLOCKING_FAILURE, TransferErrorCode.APP_INTERRUPTED)))
        analytics.onDataEvent(transfer(retried, TransferState.SUCCESS, AgentResult(ResultCode.SUCCESS)))
        analytics.onDataEvent(transfer(UUID.randomUUID(), TransferState.SKIPPED,
            AgentResult(ResultCode.FILE_TYPE_BLOCKING_FAILURE, TransferErrorCode.SKIPPED)))
        // Still running: nothing goes out before the batch ends.
        analytics.onDataEvent(transfer(UUID.randomUUID(), TransferState.STARTED, AgentResult(ResultCode.SUCCESS)))
        // Four data events have arrived, yet nothing has been submitted: everything is held until
        // onCompleted.
        assertTrue(analytics.events.isEmpty())

        analytics.batch(OperationStatus.SUCCESS)

        assertEquals(2, analytics.events.size)
        val list = analytics.events[0] as FileTransferAnalyticsEvent.FileTransferListEvent
        // One entry: the interruption and the success share an id and count once, the blocking
        // skip is left out, and the started transfer adds nothing.
        assertEquals(1, list.transfers().size)
        // The list event comes before the batch event.
        assertTrue(analytics.events[1] is FileTransferAnalyticsEvent.BatchTransferEvent)
        // The next batch reports only its own transfers.
        analytics.batch(OperationStatus.SUCCESS)
        // An onCompleted with no transfers since the last one submits neither a list nor a batch
        // event, so the count stays at two.
        assertEquals(2, analytics.events.size)
    }

    @Test
    fun manyTransfersAreSplitIntoListsOfBoundedSize() {
        val analytics = Recorded()
        analytics.batch(OperationStatus.SUCCESS)
        // Two hundred failures, each carrying a 400-character message, are enough to need more
        // than one list.
        repeat(200) {
            analytics.onDataEvent(transfer(UUID.randomUUID(), TransferState.FAILURE,
                AgentResult(ResultCode.NON_BLOCKING_FAILURE, TransferFailureException(TransferErrorCode.TIMEOUT, "x".repeat(400)))))
        }
        analytics.batch(OperationStatus.FAILURE)

        val lists = analytics.events.filterIsInstance<FileTransferAnalyticsEvent.FileTransferListEvent>()
        assertTrue(lists.size > 1)
        // Splitting loses nothing: the lists together hold all 200 transfers.
        assertEquals(200, lists.sumOf { it.transfers().size })
        // The batch event still comes last, after every list.
        assertTrue(analytics.events.last() is FileTransferAnalyticsEvent.BatchTransferEvent)
    }
}
