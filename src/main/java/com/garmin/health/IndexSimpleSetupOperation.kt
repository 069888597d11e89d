/*
 * Runs on every call and asks the connected device to switch to the GYM alternate mode. It first
 * queues a sync-complete mode with the device delegate, then sends an AlternateModeRequest through
 * the protobuf manager with a five-second timeout and checks which mode the reply reports. Each
 * outcome, failure included, is only logged; nothing is returned or rethrown.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISimpleSetup
import java.util.concurrent.TimeUnit

class IndexSimpleSetupOperation(
    connectionId: String,
    private val protobufManager: ProtobufManager
) : AbstractOperation(connectionId) {

    override val helperKey: String
        get() = SIMPLE_SETUP_NAME

    override fun shouldRun(state: OperationContext, helper: OperationHelper): Boolean {
        return true
    }

    override suspend fun run(context: OperationContext, helper: OperationHelper, block: (Long, Long) -> Unit) {
        helper.deviceDelegate.sendMessage(connectionId, GfdiSystemEventType.SYNC_COMPLETE)
        val visibilityModeRequest = GDISimpleSetup.AlternateModeRequest.newBuilder()
        visibilityModeRequest.requestedMode = GDISimpleSetup.AlternateMode.GYM
        try {
            // The reply is cast to AlternateModeResponse, so a reply of another type throws here
            // and lands in the same catch as timeouts and send errors.
            val alternateModeResponse = protobufManager.sendWithTimeout(
                connectionId,
                context.deviceInfo?.unitId,
                visibilityModeRequest,
                5L,
                TimeUnit.SECONDS
            ) as GDISimpleSetup.AlternateModeResponse
            // Success needs the mode field to be present and equal to GYM; an absent field counts
            // as a refusal.
            if (alternateModeResponse.hasCurrentMode() && alternateModeResponse.currentMode == GDISimpleSetup.AlternateMode.GYM) {
                log.debug("Setting Gym Mode Successful!")
            } else {
                log.warn("Setting Gym Mode Failed!... Response said no...")
            }
        } catch (error: Throwable) {
            log.error("Setting Gym Mode Failed!... with error:", error)
        }
    }

    companion object {

        private val log = ClassLogger.FACTORY.forClass(IndexSimpleSetupOperation::class.java)

        const val SIMPLE_SETUP_NAME = "SIMPLE_SETUP"
    }
}
