/*
 * Sends settings to a device over one of two routes. run first pushes settings through the device
 * delegate, then opens a transfer session. If local settings files are enabled and the session
 * supports them, it sends each generated file; otherwise it falls back to a handler-driven
 * settings sync. Both routes report progress through the shared progressListener, which run
 * installs before either route and clears after the sync route. Per-file results are checked in
 * onSendResult, where a terminal failure stops the remaining files.
 */
package com.garmin.health

import java.util.UUID
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal open class SettingsTransferOperation(connectionId: String) : AbstractOperation(connectionId) {

    private var progressListener: ProgressThrottle? = null

    /**
     * Coroutine scope on the IO dispatcher, used only to hand settings-sync events to the delegate
     * without blocking the transfer callback.
     */
    private val scope = NamedScopeFactory.createNamedScope("SettingsTransferOperation", Dispatchers.IO + SupervisorJob())

    override fun shouldRun(state: OperationContext, helper: OperationHelper): Boolean {
        // The operation is skipped when the delegate has no transfer helper; run still null-checks
        // because it asks the delegate again.
        return helper.deviceDelegate.stateProvider != null
    }

    override suspend fun run(
        state: OperationContext,
        helper: OperationHelper,
        progress: (progress: Long, total: Long) -> Unit
    ) {
        // Send the 5026 settings first; a failure here is only logged
        val deviceInfo = state.deviceInfo
        if (deviceInfo != null) {
            try {
                helper.deviceDelegate.connectDevice(deviceInfo)
            } catch (exception: Throwable) {
                deviceHandle.warn("Unable to send 5026 settings ${exception.message}")
            }
        }

        val transferManager = helper.deviceDelegate.stateProvider?.createSession(
            connectionId
        )
        if (transferManager == null) {
            deviceHandle.warn("Unable to write settings file without TransferManager")
            // Without a session nothing is transferred and no progress listener is installed.
            return
        }

        // Installed before either route so the file listener and the sync listener can both report
        // through it.
        progressListener = ProgressThrottle(progress)

        if (state.options.useLocalSettingsFile) {
            if (transferManager.canSendIndividually()) {
                // Device info comes from the context first, then the delegate; if both are null,
                // error() throws IllegalStateException.
                val deviceInfo2 = state.deviceInfo
                    ?: helper.deviceDelegate.findDevice(connectionId)
                    ?: error("DeviceInfo unavailable")
                sendLocalSettingsFile(transferManager, deviceInfo2)
                // Returns without running the sync route; when local files are enabled but
                // unsupported, execution falls through to the sync below.
                return
            } else {
                deviceHandle.warn("Local settings file can't be used with legacy TransferManager")
            }
        }

        try {
            doSettingsSync(state, helper)
        } finally {
            progressListener = null
        }
    }

    internal suspend fun doSettingsSync(state: OperationContext, helper: OperationHelper) {
        val deviceInfo2 = state.deviceInfo
            ?: helper.deviceDelegate.findDevice(connectionId)
            ?: error("DeviceInfo unavailable")

        val transferManager = helper.deviceDelegate.stateProvider
            ?: throw IllegalArgumentException("TransferHelper unavailable")

        // The handler reports progress to the listener field below, which forwards it to
        // progressListener.
        val handler = SyncHandler(deviceInfo2, listener, state.options.settingsDownloadTypes)

        val (success, error) = handler.startAndAwait(transferManager) {
            // Without a transfer session the device is told that the handshake is complete; launch
            // returns at once, so the event goes out on the IO scope while the sync keeps waiting.
            scope.launch { helper.deviceDelegate.sendMessage(it, GfdiSystemEventType.HANDSHAKE_COMPLETE) }
        }
        val errorMessage = "transferSettings: $success, ${error?.message}"
        // Failure throws SetupStepException carrying the step request and cause; success with an error
        // is only warned; a clean success is logged at info.
        if (!success) {
            throw SetupStepException(
                state.createRequest(helperKey),
                errorMessage,
                error,
                state.deviceInfo
            )
        } else if (error == null) {
            deviceHandle.info(errorMessage)
        } else {
            deviceHandle.warn(errorMessage)
        }
    }

    internal suspend fun sendLocalSettingsFile(
        transferManager: Session,
        deviceInfo2: DeviceInfo
    ) {
        val settingsFiles: List<Pair<String, TransferDataSource>> = try {
            createSettingsFiles(deviceInfo2)
        } catch (exception: Throwable) {
            deviceHandle.error("createSettingsFiles failed", exception)
            // Any failure while building the custom list falls back to the single default file.
            defaultSettingsFiles()
        }

        val fileList = settingsFiles
            .filter { file ->
                val (path, source) = file
                // Entries with a blank data type or an empty source are dropped before sending.
                path.isNotBlank() && source.hasRemaining()
            }

        val fileListener = object : HealthEventListener {
            override fun onStatusEvent(progress: FileTransferProgress) {
                // The percent is divided by the file count, e.g. 80 with two files reports 40 of
                // 100.
                progressListener?.report((progress.progressPercent / fileList.size).roundToLong(), 100)
            }

            override fun onDataEvent(details: TransferResult) {
                // we already log the result below in `onSendResult`
            }
        }

        for ((fx, datasource) in fileList) {
            // The UUID is built from the hash codes of the data type and the source, so equal
            // pairs yield the same UUID.
            val uuid = UUID(fx.hashCode().toLong(), datasource.hashCode().toLong())
            val result = transferManager.sendFileToDeviceWithResult(
                uuid,
                fx,
                datasource,
                fileListener
            )

            // Files are sent one at a time; an exception from onSendResult ends the loop and
            // leaves later files unsent.
            onSendResult(fx, result)
        }
    }

    internal open fun onSendResult(
        dataType: String,
        result: TransferResult
    ) {
        if (result.event.isTerminal) {
            deviceHandle.debug(
                "sendLocalSettingsFile($dataType) result: $result"
            )
            // Only a FAILURE that carries an error throws; a FAILURE without one is just logged.
            if (result.event == TransferState.FAILURE) {
                result.error?.run {
                    throw this
                }
            }
        } else {
            // A non-terminal result means the file was queued rather than sent; this is only
            // logged, and the next file proceeds.
            deviceHandle.warn(
                "sendLocalSettingsFile($dataType) queued for later transfer: $result"
            )
        }
    }

    /**
     * Creates the settings files to send as (data type, source) pairs; by default the default settings file.
     */
    internal open fun createSettingsFiles(device: DeviceInfo): List<Pair<String, TransferDataSource>> {
        return defaultSettingsFiles()
    }

    private val listener = object : SyncListener {
        override fun onFinished(success: Boolean, errorMessage: String?) {
            // Not needed
        }

        override fun onProgress(percent: Float) {
            // Rounds the handler's float percent, e.g. 42.6 becomes 43 of 100.
            progressListener?.report(percent.roundToLong(), 100)
        }

        override fun onStarted() {
            // Not needed
        }
    }

    override val helperKey = "SETTINGS_TRANSFER"

    internal fun defaultSettingsFiles(): List<Pair<String, TransferDataSource>> {
        // The generated default file is wrapped as the only entry, keyed by the FIT_TYPE_2 data
        // type string.
        val f = SettingsFileGenerator.createSettingsFile()
        val source = TransferDataSource.fromFile(f)
        return listOf(Pair("FIT_TYPE_2", source))
    }
}
