/*
 * Opens a USB mass-storage device as a FAT volume. mount checks permission, then opens the device,
 * claims the interface and builds a SCSI block device over the in and out endpoints, and FatVolume
 * is created from that device. The connection and the filesystem are set only by mount, so they
 * and close can be used only after mount has succeeded.
 */
package com.garmin.health

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import java.io.IOException

class UsbFatVolume(
    private val usbManager: UsbManager,
    private val usbDevice: UsbDevice,
    private val msInterface: UsbInterface,
    private val inEndpoint: UsbEndpoint,
    private val outEndpoint: UsbEndpoint,
) {
    lateinit var fatFilesystem: FatVolume
    private var blockDevice: BufferAccessor? = null
    lateinit var usbDeviceConnection: UsbDeviceConnection

    fun close() {
        usbDeviceConnection!!.close()
    }

    @Throws(IOException::class)
    private fun initialize() {
        usbDeviceConnection = usbManager!!.openDevice(usbDevice)
        // With force set to true, the call detaches any kernel driver from the interface, and a
        // failed claim stops before any block device is built.
        if (!usbDeviceConnection!!.claimInterface(msInterface, true)) {
            usbDeviceConnection.close()
            throw IOException("Error claiming device interface...")
        }
        blockDevice = ScsiBlockDeviceAdapter(
            UsbScsiBlockDevice(
                usbDeviceConnection!!,
                msInterface!!,
                inEndpoint!!,
                outEndpoint!!
            )
        )
        // A null from FatVolume.create becomes an IOException, leaving fatFilesystem unset. Then,
        // as when an unknown file system type throws, the interface is released and the
        // connection closed.
        fatFilesystem = try {
            FatVolume.create(blockDevice as ScsiBlockDeviceAdapter)
                ?: throw IOException("Couldn't load filesystem.")
        } catch (e: Exception) {
            usbDeviceConnection.releaseInterface(msInterface)
            usbDeviceConnection.close()
            throw e
        }
    }

    @Throws(IOException::class)
    fun mount() {
        // Missing permission throws IllegalStateException from check, not IOException.
        check(usbManager!!.hasPermission(usbDevice)) { "Could not access USB Device, check pemrissions." }
        initialize()
    }
}
