/*
 * Runs an ordered chain of setup operations for one device connection on its own coroutine scope.
 * The outcome reaches callers through a CompletableDeferred that run awaits. run registers a
 * disconnect callback and launches runOperations. It then turns a cancelled or disconnected
 * deferred into setup exceptions, and always unregisters the callback afterwards. runOperations
 * executes the applicable operations one by one and pushes scaled progress to listeners on the
 * main dispatcher; on any failure it calls onSetupFailed and fails the deferred. Starting and
 * cancelling both lock on connectionState, so a cancel from the app or from a matching disconnect
 * cannot interleave with run setting up the deferred and job.
 */
package com.garmin.health

import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.garmin.health.Logging.LoggerFactory

/**
 * Strategy class for setting up a connection to a device over BLE - executing each operation created by
 * [createOperations] in order and reporting the progress to the registered listeners.
 *
 * @param connectionId id for connected device - preferred identifier for logging and connecting to it.
 * @param deviceName connected device name - may be null if unavailable.
 */
open class ConnectionStrategy(
    val connectionId: String,
    options: SetupOptions = SetupOptions.Presets.defaults,
    val deviceName: String? = null,
    val settings: AsyncStringSource? = null
) {

    private val logger = LoggerFactory.getLogger(OperationHelper.formatTag(TAG, connectionId))
    val scope = NamedScopeFactory.createNamedScope(TAG, Dispatchers.IO + Job())
    open val connectionCallback: ConnectionEventCallback = object : ConnectionEventCallback {
        override fun handleEvent(details: ConnectionEvent) {
        }

        override fun handleFailure(details: DisconnectionEvent) {
            // Disconnects of other devices are ignored; cancel is suspending while this callback
            // is not, so it is launched on the scope instead of being called directly.
            if (connectionId == details.deviceProfile.macAddress) {
                scope.launch(Dispatchers.IO) {
                    this@ConnectionStrategy.cancel(DeviceDisconnectedException(details.statusCode))
                }
            }
        }
    }

    val connectionState = OperationContext(connectionId, options)
    private val listeners = CopyOnWriteArraySet<ValueListener>()
    /**
     * Built once, on first access from run, so createOperations sees whatever deviceInfo
     * connectionState holds at that moment; a throwing createOperations yields an empty list,
     * which run then rejects with IllegalStateException.
     */
    private val operations: List<AbstractOperation> by lazy {
        try {
            createOperations()
        } catch (e: Throwable) {
            logger.error("Unable to createOperations", e)
            emptyList()
        }
    }
    var currentOperation: AbstractOperation? = null
    private var setupJob: Job? = null
    private var deferredResult: CompletableDeferred<Unit>? = null

    /**
     * True only while a deferred exists that has neither completed nor been cancelled.
     */
    val isSetupActive: Boolean get() = deferredResult?.isActive == true

    /**
     * Describes the operations that this strategy will execute for the connected device.
     */
    open fun createOperations(): List<AbstractOperation> {
        // Prefers the display name of device info already known to connectionState and falls back
        // to the constructor's deviceName.
        val name = connectionState.deviceInfo?.bluetoothName ?: deviceName
        return listOf(
            ConnectivityOperation(connectionId, name, settings),
            RegisterOperation(connectionId),
            SaveToAppOperation(connectionId),
            DeviceXmlReadOperation(connectionId),
            SettingsTransferOperation(connectionId),
            CompletionEventsHandler(connectionId)
        )
    }

    fun addListener(listener: ValueListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ValueListener) {
        listeners.remove(listener)
    }

    suspend fun cancel(reason: String = "Cancelled by app") {
        cancel(CancellationException(reason))
    }

    suspend fun cancel(cause: CancellationException) {
        // Cancelling both the deferred and the job means an awaiting run call sees the cause, and
        // the operation in progress stops at its next suspension point.
        synchronized(connectionState) {
            deferredResult?.cancel(cause)
            setupJob?.cancel(cause)
        }
    }

    /**
     * Runs the setup with the shared [OperationHelper] instance.
     */
    suspend fun run(): DeviceInfo {
        if (!OperationHelper.instance.isInitialized) {
            throw IllegalStateException("SetupHelper not initialized")
        }
        return run(OperationHelper.instance)
    }

    /**
     * Kicks off the setup routine by subscribing to the connection and running the operations determined by the
     * [createOperations] fn, unsubscribing from the connection once finished.
     */
    internal suspend fun run(helper: OperationHelper): DeviceInfo {
        (operations.isNotEmpty()) || throw IllegalStateException("createOperations() did not create any operations")

        // Either hands back the still-active deferred, so a concurrent caller awaits the same
        // setup, or starts a fresh attempt with its own deferred and job.
        val currentTask = synchronized(connectionState) {
            val active = deferredResult
            if (active != null && isSetupActive) {
                logger.warn("run called while already in progress")
                active
            } else {
                CompletableDeferred<Unit>().also { deferred ->
                    currentOperation = null
                    setupJob = null
                    deferredResult = deferred
                    // Counts only fresh attempts; onSetupFailed uses this count to decide whether
                    // to remove the device.
                    connectionState.retryCount += 1
                    helper.deviceDelegate.addListener(connectionCallback)
                    setupJob = scope.launch {
                        runOperations(deferred, helper)
                    }
                }
            }
        }

        try {
            currentTask.await()
            // Prefers device info gathered during setup and otherwise asks the registry by
            // connectionId.
            return connectionState.deviceInfo ?: helper.deviceDelegate.findDevice(connectionId)!!
        } catch (disconnected: DeviceDisconnectedException) {
            // DeviceDisconnectedException is a subtype of CancellationException, so it must be caught
            // first to get the disconnect-specific exception.
            throw DisconnectedException(connectionState.createRequest(currentOperation?.helperKey), disconnected.message
                ?: "Disconnected", disconnected, connectionState.deviceInfo)
        } catch (cancelled: CancellationException) {
            throw SetupStepException(connectionState.createRequest(currentOperation?.helperKey), cancelled.message ?: "Cancelled",
                cancelled, connectionState.deviceInfo)
        } finally {
            helper.deviceDelegate.removeListener(connectionCallback)
        }
    }

    /**
     * Removes the partially set up device when the options ask for it or after repeated attempts.
     */
    open suspend fun onSetupFailed() {
        val attempt = connectionState.retryCount
        // With the option unset, failures on attempts 1 and 2 keep the device, and a failure on
        // attempt 3 (3 > 2) removes it; -1L is passed when no unit id is known.
        if (connectionState.options.removeDeviceOnFailure || attempt > 2) {
            try {
                logger.info("removeDevice after failure on attempt #$attempt")
                RemoveDeviceUtil.removeDevice(connectionId, connectionState.deviceInfo?.unitId ?: -1L)
            } catch (e: Throwable) {
                logger.warn("onSetupFailed to remove partially setup device", e)
            }
        }
    }

    private suspend fun runOperations(currentTask: CompletableDeferred<Unit>, helper: OperationHelper) {
        logger.debug("***** BLE SETUP START *****")
        // an operation whose applicability check throws is still kept
        val applicable = operations.filter { operation ->
            try {
                operation.shouldRun(connectionState, helper)
            } catch (e: Throwable) {
                true
            }
        }

        // Progress fractions divide by the size of this pre-filtered list, so an operation skipped
        // by the second check at 177 leaves its slot with no progress events.
        for ((index, operation) in applicable.withIndex()) {
            val name = operation.helperKey
            // Cancellation is checked only between operations; returning here leaves the deferred
            // as it was cancelled and never completes it.
            if (currentTask.isCancelled) {
                logger.info("$name not started since strategy previously cancelled")
                return
            }
            try {
                currentOperation = operation
                if (operation.shouldRun(connectionState, helper)) {
                    // Example with 4 applicable operations at index 1 and a callback of
                    // current=50, total=100: the inner progress is (0.5 + 1) / 4 = 0.375, shown to
                    // listeners as 37.5.
                    notifyProgress(name, false, (index + 0f) / applicable.size)
                    operation.run(connectionState, helper) { current: Long, total: Long ->
                        notifyProgress(name, false, (current * 1f / total + index) / applicable.size)
                    }
                    logger.debug("Completed $name: ${index + 1} out of ${applicable.size}")
                    notifyProgress(name, true, (index + 1f) / applicable.size)
                } else {
                    logger.debug("Skip $name")
                }
            } catch (failure: Throwable) {
                val isCancellation = failure is CancellationException
                // A disconnect arrives as a CancellationException but is logged as FAILURE; only
                // other cancellations are logged as CANCEL, and only by message without a stack
                // trace.
                val outcome = if (isCancellation && failure !is DeviceDisconnectedException) "CANCEL" else "FAILURE"
                if (isCancellation) {
                    logger.error("***** BLE SETUP $outcome ***** ${failure.message}")
                } else {
                    logger.error("***** BLE SETUP $outcome *****", failure)
                }
                onSetupFailed()
                // A SetupStepException passes through unchanged; any other throwable is wrapped with
                // the failure reason connectionState maps for this operation's name.
                if (failure is SetupStepException) {
                    currentTask.completeExceptionally(failure)
                } else {
                    currentTask.completeExceptionally(
                        SetupStepException(
                            connectionState.createRequest(name),
                            "$name failed: ${failure.message}",
                            failure,
                            connectionState.deviceInfo
                        )
                    )
                }
                return
            }
        }

        // A failure to persist is only logged, and setup still completes successfully.
        if (connectionState.options.persistConnectionOnSuccess) {
            try {
                helper.deviceDelegate.addCandidate(connectionId, connectionState.client)
            } catch (e: Throwable) {
                logger.warn("Unable to automatically persist connection", e)
            }
        }
        logger.debug("***** BLE SETUP SUCCESS *****")
        currentTask.complete(Unit)
    }

    private fun notifyProgress(name: String, completed: Boolean, progress: Float) {
        // Each update is a separate launch on the main dispatcher, so listeners are called off the
        // setup coroutine.
        scope.launch(Dispatchers.Main) {
            for (listener in listeners) {
                try {
                    // Clamped so that a callback reporting current above total cannot push
                    // listeners past 100, e.g. 1.2 × 100 becomes 100; a throwing listener is
                    // logged and the remaining listeners still run.
                    listener.accept(name, completed, min(progress * MAX_PROGRESS, MAX_PROGRESS))
                } catch (e: Throwable) {
                    logger.warn("$name app listener failed", e)
                }
            }
        }
    }

    companion object {
        /**
         * Upper bound of the progress scale; the fractions of 0 to 1 computed in runOperations are
         * multiplied by it.
         */
        const val MAX_PROGRESS: Float = 100f
        private const val TAG = "BleConnectStrategy"
    }
}
