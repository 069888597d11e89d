/*
 * Removes a device from the shared setup, one request at a time. removeDevice first checks that
 * OperationHelper.instance is initialized. removeDeviceFromSetup then runs inside helper.runExclusive
 * and launches the steps on its own IO scope: it calls the secondary delegate if one exists,
 * disconnects, and updates the app delegate. The caller suspends on a CompletableDeferred until
 * the launched block ends, and any failure is logged and rethrown through that deferred.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

public object RemoveDeviceUtil {
    private const val logTag = "RemoveDeviceUtil"
    private val logger by lazy { LoggerFactory.getLogger(OperationHelper.formatTag(logTag)) }
    private val scope: CoroutineScope =
        NamedScopeFactory.createNamedScope(
            "RemoveDeviceUtil",
            Dispatchers.IO + SupervisorJob())
    private val helper by lazy { SingleRunner() }

  public suspend fun removeDevice(uuid: String, unitId: Long?) {
        // Fails before any work starts if setup has not been initialized.
        if(!OperationHelper.instance.isInitialized){
            throw IllegalStateException("SetupHelper not initialized")
        }
        removeDeviceFromSetup(
            OperationHelper.instance,
            uuid,
            unitId)
  }
    internal suspend fun removeDeviceFromSetup(
        setup: OperationHelper,
        uuid: String,
        unitId: Long?
    ) {
        helper.afterPrevious {
            val completable = CompletableDeferred<Unit>()
            // The supervisor scope keeps one failed removal from cancelling others, and await
            // makes the caller see this block's outcome.
            scope.launch(Dispatchers.IO) {
                try {
                    logger.debug("removeDevice $unitId, $uuid")
                    val secondaryDelegate = setup.secondaryDelegate
                    if (secondaryDelegate != null) {
                        secondaryDelegate.fetch(
                            uuid,
                            unitId,
                        )
                        logger.info("device $unitId, $uuid unregistered")
                    }
                    val connDelegate = setup.deviceDelegate
                    // The transfer-level disconnect runs first, then the delegate's own disconnect.
                    connDelegate.stateProvider.disconnect(uuid)
                    connDelegate.disconnect(uuid)

                    val appDelegate = setup.appDelegate
                    appDelegate.updateTimeout(
                        uuid,
                        unitId
                    )
                    logger.debug("removeDevice complete $unitId, $uuid")
                    completable.complete(Unit)
                } catch (ex: Throwable) {
                    logger.error("removeDevice $unitId, $uuid failed: ${ex.message}", ex)
                    // The original throwable reaches the caller through await, not a wrapper.
                    completable.completeExceptionally(ex)
                }
            }
            completable.await()
        }
    }
}
