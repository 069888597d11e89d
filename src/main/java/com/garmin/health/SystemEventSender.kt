/*
 * Maps pairing, setup-wizard, sync and host-foreground states to GfdiSystemEventType events and sends
 * them through SystemEventMessageHandler on a GlobalScope coroutine, so every method returns before the
 * event goes out. The optional callback receives the sender's integer response, or Int.MIN_VALUE
 * when sending throws. The request methods turn that response into calls on SessionControl
 * listeners.
 */
package com.garmin.health

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.garmin.health.Logging
import java.util.function.Consumer

class SystemEventSender(
    private val eventSender: SystemEventMessageHandler,
    connectionId: String) {

    private val logger = Logging.getLogger(ObjectDescriptions.describe("GDI#", "SystemEventCompat", this, connectionId))

    /**
     * States with no mapping, such as FINISHED_WITH_FAILURE here, send nothing.
     */
    fun onSetupWizardMilestone(newMilestone: DeviceOperationMilestone) {
        when (newMilestone) {
            DeviceOperationMilestone.STARTED -> GfdiSystemEventType.SETUP_WIZARD_START
            DeviceOperationMilestone.FINISHED_WITH_SUCCESS -> GfdiSystemEventType.SETUP_WIZARD_COMPLETE
            DeviceOperationMilestone.SKIPPED -> GfdiSystemEventType.SETUP_WIZARD_SKIPPED
            else -> null
        }?.let(::sendSystemEvent)
    }

    fun onSyncMilestone(newMilestone: DeviceOperationMilestone) {
        when (newMilestone) {
            DeviceOperationMilestone.FINISHED_WITH_SUCCESS -> GfdiSystemEventType.SYNC_COMPLETE
            DeviceOperationMilestone.FINISHED_WITH_FAILURE -> GfdiSystemEventType.SYNC_FAIL
            else -> null
        }?.let(::sendSystemEvent)
    }

    fun sendSystemEvent(
        event: GfdiSystemEventType,
        callback: Consumer<Int?>? = null) {

        logger.debug("sendSystemEvent: $event")

        // Runs on the default dispatcher, so callbacks arrive on a background thread, not the
        // caller's.
        GlobalScope.launch {
            try {
                callback?.accept(eventSender.sendEvent(event))
            } catch (err: Exception) {
                // Int.MIN_VALUE tells the callback that the event could not be sent
                callback?.accept(Int.MIN_VALUE)
            }
        }
    }

    fun onPairingState(zr: DeviceOperationMilestone?) {
        when (zr) {
            DeviceOperationMilestone.STARTED -> GfdiSystemEventType.PAIR_START
            DeviceOperationMilestone.FINISHED_WITH_SUCCESS -> GfdiSystemEventType.PAIR_COMPLETE
            DeviceOperationMilestone.FINISHED_WITH_FAILURE -> GfdiSystemEventType.PAIR_FAIL
            else -> null
        }?.let(::sendSystemEvent)
    }

    fun onHostForegroundChanged(
        foreground: Boolean
    ) = sendSystemEvent(
        if (foreground)
            GfdiSystemEventType.HOST_DID_ENTER_FOREGROUND
        else
            GfdiSystemEventType.HOST_DID_ENTER_BACKGROUND
    )

    fun requestFactoryReset(
        listener: SessionControl.StartListener?
    ) {
        // A response of 1 calls onStart; any other value, including Int.MIN_VALUE, leads to
        // onSyncMilestone with FINISHED_WITH_FAILURE.
        sendSystemEvent(GfdiSystemEventType.FACTORY_RESET) { response ->
            listener?.apply {
                if (response == 1)
                    onStart()
                else
                    onSyncMilestone(DeviceOperationMilestone.FINISHED_WITH_FAILURE)
                // Follows the response, so onStop comes after any onStart.
                onStop()
            }
        }
    }

    fun requestDisconnect(
        listener: SessionControl.CompletionListener?
    ) = sendSystemEvent(GfdiSystemEventType.DEVICE_DISCONNECT) { response ->
        listener?.let {
            // Only 0 counts as success; every other value, including Int.MIN_VALUE, goes to
            // onCancel.
            if (response == 0)
                listener.onComplete()
            else listener.onCancel()
        }
    }

    fun requestSoftwareUpdate(
        listener: SessionControl.ResultListener?
    ) = sendSystemEvent(
        GfdiSystemEventType.DEVICE_SOFTWARE_UPDATE) { response ->
        listener?.apply {
            // Only 0 calls onSuccess; any other response, including a send failure, calls
            // onFailure.
            if (response == 0)
                onSuccess()
            else onFailure()
        }
    }
}
