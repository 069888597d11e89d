/*
 * Stores a 16-byte out-of-band passkey that the device sends, under an identifier for that device.
 * process must run first, because it creates the coroutine scope, keeps the device info and
 * registers this handler with the messenger; handleMessage then answers every message through that
 * scope and remove cancels it when the connection closes.
 */
package com.garmin.health

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Receives the out-of-band passkey from the device and stores it for a paired device
internal class OutOfBandPasskeyHandler(
    private val authDelegate: KeyValueStore
) : GfdiConnectionHandler, GfdiRequestListener {

    /**
     * Both fields are lateinit, so handleMessage or remove before process throws.
     */
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var deviceInfo: DeviceInfo

    /*
        Register this handler for the out-of-band passkey message
     */
    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        // Each call to process replaces the scope with a new one.
        coroutineScope = CoroutineScope(CoroutineName("OutOfBandPasskeyHandler"))
        this.deviceInfo = deviceInfo
        messenger.sendMessage(5112, this)
    }

    /*
        When the device connection is closed
        we cancel any jobs launched in the handler's scope.
     */
    override fun remove(connectionId: String) {
        coroutineScope.cancel("OutOfBandPasskeyHandler closed")
    }

    override fun getIds(): Set<Int> = emptySet()

    /*
        Payload shorter than 16 bytes: respond with a length error
        Device not paired: ACK with payload [ 0x01 ]
        Otherwise: ACK with payload [ 0x00 ] and store the first 16 bytes as the passkey
    */
    override fun onMessageReceived(messageType: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        // Longer payloads are accepted, but only the first 16 bytes are stored.
        if (payload.size < 16) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
            return
        }

        if (!deviceInfo.isPaired) {
            responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(1))
            return
        }

        // The ACK is launched before the passkey is stored, so the device is answered even when no
        // identifier exists.
        responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(0))

        val firmwareVersion = deviceInfo.firmwareVersion
        val serialNumber = deviceInfo.serialNumber
        // When the model name equals the serial number, the firmware version becomes the key
        // instead.
        val identifier = if (deviceInfo.modelName == serialNumber) firmwareVersion else serialNumber

        if (identifier != null) {
            val passKey = payload.copyOfRange(0, 16)
            authDelegate.putBytes(identifier, passKey)
        }
    }
}
