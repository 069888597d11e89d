/*
 * Opens a USB mass-storage device as a readable FAT file source. `openMassStorage` goes from the
 * `UsbDevice` to its first mass-storage interface, then to one IN and one OUT endpoint. It mounts
 * a `UsbFatVolume`, checks the volume label, and finds the expected top-level directory and the
 * device XML file inside it. The result pairs a text with the device. The text is the model name
 * on success and a reason, or the product id, on failure. Closing the returned device unmounts the
 * volume through its close operation.
 */
package com.garmin.health

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import java.io.InputStream
import org.slf4j.Logger

/**
 * A Garmin device reached over USB mass storage, read through its FAT file system.
 */
internal class UsbMassStorageDevice private constructor(
    rootDirectory: FatDirectory,
    deviceId: Int,
    deviceXml: ByteArray,
    closeOperation: Runnable
) : GarminDeviceFileSource(
    usbId = deviceId, xmlFile = deviceXml, rootDirectory = FatFileSystemNode(rootDirectory),
    mCloseOperation = closeOperation
) {

    companion object {

        private val LOG: Logger = LogFacade.getLogger("u50")

        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun openMassStorage(
            device: UsbDevice,
            activityContext: Context
        ): Pair<String, UsbMassStorageDevice?> {

            // Returned as the message when the UsbManager is unavailable or no device XML was found
            val deviceId = device.productId.toString()

            // A missing or differently typed system service ends the attempt, with the product id
            // string as the first element.
            val usbManager = activityContext
                .getSystemService(Context.USB_SERVICE) as? UsbManager
                ?: run {
                    LOG.warn("Could not open UsbManager... check permissions and device configuration.")
                    return Pair(deviceId, null)
                }

            // Use the first interface with the mass storage class code (8).
            var msInterface = (0..<device.interfaceCount)
                .map { device.getInterface(it) }
                .find {
                    it.interfaceClass == 8
                }

            if (msInterface == null) {
                return Pair("No Mass Storage Interface", null)
            }

            var filledInUsbEndpoints = Pair<UsbEndpoint?, UsbEndpoint?>(
                first = null,
                second = null
            )

            // When an interface lists several endpoints of the same direction, the last one of
            // each direction is kept.
            for (endpointIndex in 0..<msInterface.endpointCount) {
                val endpoint: UsbEndpoint = msInterface.getEndpoint(endpointIndex)
                when (endpoint.direction) {
                    // Endpoint in, from device to phone
                    UsbConstants.USB_DIR_IN -> {
                        filledInUsbEndpoints = filledInUsbEndpoints.copy(first = endpoint)
                    }
                    // Endpoint out, from phone to device
                    UsbConstants.USB_DIR_OUT -> {
                        filledInUsbEndpoints = filledInUsbEndpoints.copy(second = endpoint)
                    }
                    else -> {
                        LOG.warn("Possible error in Mass Storage configuration, Found extra endpoints.")
                    }
                }
            }

            val epIn = filledInUsbEndpoints.first
            val epOut = filledInUsbEndpoints.second

            // `epOut == epIn` here can only mean both are null, which selects the "no endpoints"
            // message; otherwise exactly one is missing.
            if (epIn == null || epOut == null) {
                return Pair(
                    if (epOut == epIn) {
                        "No Usb Endpoints Found in Mass Storage Configuration"
                    } else {
                        "Either Usb Mass Storage In, or Out, Endpoint Not Found"
                    },
                    null
                )
            }

            val msd = UsbFatVolume(usbManager, device, msInterface, epIn, epOut)
            try {
                // Any `Throwable` during mounting, not just exceptions, turns into a failure
                // result.
                msd.mount()
            } catch (e: Throwable) {
                LOG.error("Some error occurred initializing Mass Storage Filesystem", e)
                return Pair("Initializing Mass Storage FS Failed", null)
            }

            val msVolumeLabel = msd.fatFilesystem.volumeLabel
            // FAT volume labels are padded with spaces, so trailing padding and other characters
            // up to a space are removed before the case-insensitive comparison.
            val massStorageVolumeTitle = msVolumeLabel.trim { it <= ' ' }
            if (!manufacturerName.equals(massStorageVolumeTitle, ignoreCase = true)) {
                return Pair("Garmin mass storage volume not found...!", null).also { msd.close() }
            }

            // Only direct subdirectories of the volume root are searched. The match found here
            // becomes the root node of the returned device.
            val rootEntry: FatDirectory =
                msd.fatFilesystem.getFat().directories
                    .find {
                        vendorName.equals(it.fullName, ignoreCase = true)
                    }
                    ?: return Pair("Garmin root directory not found...!", null).also { msd.close() }
            try {
                // Only files directly inside the matched directory are considered. When none
                // matches, `let` does not run and control falls through to the final return.
                rootEntry.files
                    .find {
                        deviceXmlName.equals(it.fullName, ignoreCase = true)
                    }
                    ?.let {
                        try {
                            val deviceXmlInputStream: InputStream = it.openStream()
                            // The identity comes from `device.deviceId`, while failure messages
                            // use `productId`. The whole XML is read into memory before the stream
                            // is closed.
                            val msuDevice = UsbMassStorageDevice(
                                rootDirectory = rootEntry,
                                deviceId = device.deviceId,
                                deviceXml = deviceXmlInputStream.use { stream -> stream.readBytes() },
                                closeOperation = Runnable { msd.close() }
                            )

                            deviceXmlInputStream.close()

                            // On success the first element is the model name, which is derived
                            // from the device XML just read.
                            return Pair(msuDevice.modelName(), msuDevice)
                        } catch (e: Exception) {
                            LOG.error("Failed attempting to read and parse GarminDevice.xml for device information.", e)
                            return Pair("Failed to Parse Garmin Device XML!", null).also { msd.close() }
                        }
                    }
            } catch (e: Exception) {
                LOG.error("Some irregular exception occurred while attempting to open Mass Storage device.", e)
                return Pair("An unexpected error occurred.", null).also { msd.close() }
            }

            LOG.warn("Could not open UsbManager... check permissions and device configuration.")
            // This is reached only when no device XML file was found. The product id is returned
            // as the message, the same as when the `UsbManager` is unavailable.
            return Pair(deviceId, null).also { msd.close() }
        }

    }

}
