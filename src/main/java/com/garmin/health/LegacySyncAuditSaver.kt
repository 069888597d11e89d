/*
 * Transfer listener that records device results in the legacy DeviceSyncAudit. Every event that is
 * not skipped is reported synchronously. A terminal failure also starts background log handling on
 * scope, while every other event only resets the log state. When a device becomes ready, pending
 * audit logs are flushed.
 */
package com.garmin.health

import com.garmin.android.lib.connectdevicesync.DeviceSyncClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Listener which saves transfer results in the legacy DeviceSyncAudit.
 *
 * @param config the configuration providing the context
 * @param saveRejected save the report even if [OperationStatus.REJECTED]
 */
internal class LegacySyncAuditSaver(config: TransferCoordinator, private val saveRejected: Boolean = false) : TransferListener {
    private val scope = NamedScopeFactory.createNamedScope(
        "LegacySyncAuditSaver", Dispatchers.IO + SupervisorJob(),
    )

    /**
     * Legacy DeviceSyncAudit client.
     */
    private val deviceSyncAudit: DeviceSyncClient = DeviceSyncClient(config.getContext())

    private val auditStore = SyncReportUploader(config.getContext())

    override fun onDeviceEvent(device: DeviceInfo, resultContent: String, event: OperationStatus) {
        // Rejected transfers are dropped before any logging or reporting unless saveRejected is
        // set.
        if (event == OperationStatus.REJECTED && !saveRejected) {
            return
        }

        logger.logWarningOrInfo("Save the execution result in DeviceSyncAudit ${device.unitId}/${device.modelName}", { event != OperationStatus.SUCCESS })
        deviceSyncAudit.reportDeviceInfo(device, resultContent)
        // Only failures that are terminal reach the background upload. Success and non-terminal
        // events take the synchronous cleanUp on the caller's thread.
        if (event != OperationStatus.SUCCESS && event.isTerminal()) {
            scope.launch(Dispatchers.IO) {
                try {
                    // The log is uploaded only when logging is on for this unitId; otherwise just
                    // the log header is reset.
                    if (auditStore.getLoggingStatus(device.unitId)) {
                        auditStore.uploadLogMessage(device.unitId, resultContent)
                    } else {
                        auditStore.resetLogHeader()
                    }
                    DeviceLogger.getInstance().reset()
                    GdiLogger.getInstance().reset()
                } catch (e: Exception) {
                    // If the upload fails, cleanUp runs as a fallback so both loggers are still
                    // reset.
                    cleanUp()
                }
            }
        } else {
            cleanUp()
        }
    }

    override fun onDeviceReady(device: DeviceInfo) {
        auditStore.flushLogs()
    }

    private fun cleanUp() {
        auditStore.resetLogHeader()
        DeviceLogger.getInstance().reset()
        GdiLogger.getInstance().reset()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("CFT#LegacySyncAuditSaver")
    }
}
