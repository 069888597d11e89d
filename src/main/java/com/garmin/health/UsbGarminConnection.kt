/*
 * Opens a USB link to a device and exchanges GarminIOPPacket frames over it. open first takes
 * interface 0 and finds its bulk-in, bulk-out and interrupt-in endpoints. It then opens and claims
 * the interface and writes the 12-byte command payload to bulk-out. Interrupt data must arrive
 * before an instance is built. The instance keeps the connection, interface and endpoints for its
 * whole life. Every public method synchronizes on the instance, so another thread cannot
 * interleave its calls with a send and receive pair.
 */
package com.garmin.health

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager

/**
 * Handles USB communication with the device. All public methods are synchronized.
 */
class UsbGarminConnection private constructor(
    private val interfaceEndpoints: Triple<UsbDeviceConnection, UsbInterface, Triple<UsbEndpoint, UsbEndpoint, UsbEndpoint>>
) {

    //region Properties
    val isConnected @Synchronized get() = interfaceEndpoints.closeConnection()
    //endregion

    //region Public Methods

    @Synchronized fun sendPacket(packet: GarminIOPPacket) = interfaceEndpoints.writePacket(packet)

    /**
     * A receive is attempted only when the send reported a positive count. A result of 0 or less
     * returns null without reading.
     */
    @Synchronized fun sendAndReceive(packet: GarminIOPPacket) =
            sendPacket(packet).takeIf { it > 0 }?.let { receivePacket() }


    /**
     * The && short-circuits, so when the status write fails no interrupt check is made.
     */
    @Synchronized fun checkIfReady() =
            interfaceEndpoints.bulkWrite(statusPayload) > 0 && interfaceEndpoints.hasInterruptData()

    @Synchronized fun receivePacket() = toPacket(interfaceEndpoints.readBulk())

    @Synchronized fun sendConnectPacket() {
        sendPacket(connectPacket)
    }

    //endregion

    //region Private Methods

    // Byte 1 holds the packet id, the payload starts at byte 5.
    private fun toPacket(bytes: ByteArray?): GarminIOPPacket? {
        // A buffer shorter than 5 bytes makes copyOfRange throw, and exactly 5 bytes gives an
        // empty payload. The id byte is sign-extended, so 0xFF becomes -1.
        if (bytes != null) {
            return GarminIOPPacket(bytes[1].toShort(), bytes.copyOfRange(5, bytes.size))
        }
        return null
    }

    //endregion

    companion object {

        private val connectPacket = GarminIOPPacket(1071.toShort())
        /**
         * Twelve bytes, all zero except index 4, which is 5. It is written to bulk-out when the
         * interface is claimed.
         */
        private val commandPayload = ByteArray(12) {
            if (it == 4) {
                5.toByte()
            } else {
                0
            }
        }
        /**
         * Same layout as commandPayload but with 16 at index 4. checkIfReady sends it.
         */
        private val statusPayload = ByteArray(12) {
            if (it == 4) {
                16.toByte()
            } else {
                0
            }
        }


        /**
         * Opens a USB connection to [usbDevice] using [usbManager] and checks that the device answers.
         */
        @JvmStatic
        fun open(usbManager: UsbManager, usbDevice: UsbDevice) = UsbGarminConnection(connectAndVerify(usbDevice, usbManager))

        private fun connect(device: UsbDevice, manager: UsbManager): Triple<UsbDeviceConnection, UsbInterface, Triple<UsbEndpoint, UsbEndpoint, UsbEndpoint>> {
            // Only interface 0 is examined; other interfaces on the device are ignored.
            val ui = device.getInterface(0)
            //Find and claim useful endpoints
            val eps = findEndpoints(ui)
            val conn = claimInterface(ui, eps, manager, device)
            return Triple(conn, ui, eps)
        }

        private fun findEndpoints(ui: UsbInterface): Triple<UsbEndpoint, UsbEndpoint, UsbEndpoint> {
            var bIn: UsbEndpoint? = null
            var bOut: UsbEndpoint? = null
            var iIn: UsbEndpoint? = null
            // When several endpoints share a kind and direction, the last one seen wins.
            for (ei in 0 until ui.endpointCount) {
                val ep = ui.getEndpoint(ei)
                when {
                    ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.direction == UsbConstants.USB_DIR_OUT -> bOut = ep
                    ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.direction == UsbConstants.USB_DIR_IN -> bIn = ep
                    ep.type == UsbConstants.USB_ENDPOINT_XFER_INT && ep.direction == UsbConstants.USB_DIR_IN -> iIn = ep
                }
            }
            // All three endpoints are required; a missing one stops the connection with an
            // exception.
            if (bIn == null || bOut == null || iIn == null) {
                throw IllegalStateException("One or more USB Endpoints were missing from GM Device interface at runtime")
            }
            return endpointsOf(bIn, bOut, iIn)
        }

        private fun claimInterface(ui: UsbInterface, endpoints: Triple<UsbEndpoint, UsbEndpoint, UsbEndpoint>, manager: UsbManager, device: UsbDevice): UsbDeviceConnection {
            // Open the device, claim its interface and send the initial command payload.
            val wOut = manager.openDevice(device)
            // Checks run in order: open, claim with force, then a command write with a 1000 ms
            // timeout. A failure at any step throws.
            if (wOut == null || !wOut.claimInterface(ui, true) || wOut.bulkTransfer(endpoints.bulkOut, commandPayload, commandPayload.size, 1000) <= 0) {
                wOut?.close()
                throw IllegalStateException("Usb device connection could not open on GM Device")
            }
            return wOut
        }

        private fun connectAndVerify(device: UsbDevice, manager: UsbManager): Triple<UsbDeviceConnection, UsbInterface, Triple<UsbEndpoint, UsbEndpoint, UsbEndpoint>> {
            val handles = connect(device, manager)
            // The interrupt check is the only proof that the device answered the command payload.
            if (handles.hasInterruptData()) {
                return handles
            }
            handles.first.releaseInterface(handles.second)
            handles.first.close()
            throw IllegalStateException("Connect buffer sent, but nothing received")
        }
    }
}
