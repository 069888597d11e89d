/*
 * Asks a callback whether to factory reset devices in the Vivosmart or Vivofit families and, if
 * approved, drives the device delegate through reset, reconnect and pairing start. shouldRun
 * limits the operation to those product numbers. run waits up to 30 seconds for the callback's
 * answer, and doRun then sends the reset, waits for reconnect and starts pairing.
 */
package com.garmin.health

import com.garmin.health.bluetooth.FailureCode
import com.garmin.health.bluetooth.PairingFailedException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

/**
 * Performs a factory reset on supported devices once the [FactoryResetEventCallback] approves it.
 */
class FactoryResetOperation(
    connectionId: String,
    private val productNumber: String?,
    private val deviceDefinitions: DeviceDefinitionProvider,
    /** A [FactoryResetEventCallback] that will be used to determine if the device should be reset. */
    private val factoryResetEventCallback: FactoryResetEventCallback,
    private val waitForReconnect: (() -> Unit) -> Deferred<Boolean>
) : AbstractOperation(connectionId) {

    companion object {
        const val FACTORY_RESET_NAME = "FACTORY_RESET"
        private const val TIMEOUT_SECONDS = 30L
        val LOG = ClassLogger.forClass(FactoryResetOperation::class.java)
    }

    override val helperKey: String
        get() = FACTORY_RESET_NAME

    /**
     * Product numbers are gathered once, at construction, from the device definitions; a model
     * without a definition adds nothing.
     */
    private val vivosmartProductIds =
        DeviceModel.VIVOSMART_FAMILY.map {
            deviceDefinitions.getProfile(it)?.productNumbers?.toList() ?: emptyList()
        }.flatten()
    private val vivofitProductIds =
        DeviceModel.VIVOFIT_FAMILY.map {
            deviceDefinitions.getProfile(it)?.productNumbers?.toList() ?: emptyList()
        }.flatten()

    /**
     * Returns true if this factory reset operation is applicable to this device, i.e. its product
     * number belongs to the Vivosmart or Vivofit families.
     */
    override fun shouldRun(
        state: OperationContext,
        helper: OperationHelper
    ): Boolean {
        val factoryResetDevices = vivosmartProductIds.union(vivofitProductIds)
        // A null or non-numeric product number becomes Int.MIN_VALUE, so the set lookup always
        // receives an Int.
        return factoryResetDevices.contains(productNumber?.toIntOrNull() ?: Int.MIN_VALUE)
    }

    /**
     * Prompt the user for the factory reset event using the [FactoryResetEventCallback]
     *
     * @param progress operation progress.
     */
    override suspend fun run(
        state: OperationContext,
        helper: OperationHelper,
        progress: (completed: Long, total: Long) -> Unit
    ) {
        try {
            // If the callback does not answer within 30 seconds, withTimeout throws
            // TimeoutCancellationException, which is handled below.
            val shouldFactoryReset = withTimeout(TIMEOUT_SECONDS.seconds) {
                factoryResetEventCallback.isActive()
            }

            if (shouldFactoryReset) {
                doRun(state, helper, progress)
            } else {
                LOG.debug("Factory reset skipped by partner app callback.")
            }
        } catch(e: Throwable) {
            if (e is TimeoutCancellationException) {
                // On timeout, the callback's sync is called before pairing fails with
                // FACTORY_RESET_REQUEST_NO_RESPONSE; any other error is logged and rethrown
                // unchanged.
                factoryResetEventCallback.sync()

                throw PairingFailedException(FailureCode.FACTORY_RESET_REQUEST_NO_RESPONSE)
            } else {
                LOG.error("Error occurred processing factory reset request operation.", e)

                throw e
            }
        }
    }

    private suspend fun doRun(
        state: OperationContext,
        helper: OperationHelper,
        progress: (completed: Long, total: Long) -> Unit
    ) {
        val queue = helper.deviceDelegate

        try {
            queue.execute(state.connectionId, GfdiSystemEventType.FACTORY_RESET)

            // A null or non-numeric product number yields false, so no sync failure is sent.
            val terminateSync = vivofitProductIds.contains(productNumber?.toIntOrNull())

            // Determine if this is the Vivofit generation of devices
            if (terminateSync) {
                // Vivofit devices additionally get a sync failure after a short delay
                delay(1.seconds)
                queue.execute(state.connectionId, GfdiSystemEventType.SYNC_FAIL)
            }
        } catch (t: Throwable) {
            // Failures of the reset or sync-fail commands are only logged, so the flow still waits
            // for reconnect and starts pairing.
            LOG.debug("Caught an error processing the factory reset operation, continuing anyway -- ${t.message}")
        }

        // The lambda re-enqueues the connection, and await suspends until the Deferred completes;
        // its Boolean result is ignored.
        waitForReconnect {
            queue.enqueue(state.connectionId)
        }.await()

        // An exception here is not caught in doRun and reaches run, which logs and rethrows it.
        queue.execute(state.connectionId, GfdiSystemEventType.PAIR_START)
    }
}
