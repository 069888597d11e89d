/*
 * Opens a USB-attached Garmin device over MTP, locates its root directory, reads the device XML
 * found there and builds a file source around that directory. createDevice drives the sequence:
 * get the UsbManager, open a connection, open the MtpDevice, read its device info, then call
 * findRootObject and openXmlStream. Each failure returns a null source paired with the best name
 * known at that point: the USB product id before device info is read, and the MTP model name after
 * it. When a source is built, its cleanup lambda closes the MtpDevice.
 */
package com.garmin.health

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.mtp.MtpDevice
import android.mtp.MtpObjectInfo
import java.io.InputStream

/**
 * Super simple little wrapper class that handles getting a [UsbDevice] into a
 * usable state via MTP, retrieves the device XML and wraps the Garmin root directory
 * in an [MtpUsbFile], closing the [MtpDevice] on clean up.
 */
internal class MtpDeviceXmlSource private constructor(
    root: Pair<MtpDevice, MtpObjectInfo>,
    applicationId: Int,
    xmlContent: ByteArray
) : GarminDeviceFileSource(applicationId, xmlContent, MtpUsbFile(root), { root.first.close() }) {

    companion object {
        private val logger = LogFacade.getLogger("x50")
        /**
         * These wrappers read the shared defaults from GarminDeviceFileSource, so the
         * root-directory match, the XML lookup and the object-handle query all use the same values
         * as that class.
         */
        private fun getRootDirectoryName() = GarminDeviceFileSource.vendorName
        private fun getXmlFileName() = GarminDeviceFileSource.deviceXmlName
        private fun getObjectFormatCode() = GarminDeviceFileSource.noValue
        /**
         * Given a USB device for a Garmin device that hasn't been seen yet, correctly identify it, initialize
         * and create a communicate-able device source that handles any subsequent device communication.
         *
         * @param device the USB device referencing the connected Garmin device of interest
         * @param activityContext an Android context allowed to be used for retrieving the USB manager
         * @return a pair containing the device model name (or the USB product id when no device info is
         * available) and a possible MTP USB device source
         */
        @JvmStatic
        @SuppressLint("WrongConstant")
        fun createDevice(device: UsbDevice, activityContext: Context): Pair<String, MtpDeviceXmlSource?> {
            val productId = device.productId
            val productNumber = productId.toString()
            val usbId = device.deviceId
            val manager = activityContext.getSystemService(Context.USB_SERVICE) as? UsbManager
            if (manager != null) {
                // A null connection ends the attempt at once, with the product id as the name.
                val connection = manager.openDevice(device) ?: return Pair(productNumber, null)
                val mtpDevice = MtpDevice(device)
                if (!mtpDevice.open(connection)) {
                    logger.warn("Garmin MTP device could not be opened: usbId={}, productNumber={}", usbId, productId)
                    return Pair(productNumber, null)
                }

                // From here on, failures report info.model, so callers still get a readable name.
                val info = mtpDevice.deviceInfo ?: run {
                    logger.warn("Retrieving MTP device info failed: usbId={}, productNumber={}", usbId, productId)
                    mtpDevice.close()
                    return Pair(productNumber, null)
                }

                return try {
                    val root = findRootObject(mtpDevice)
                    if (root == null) {
                        logger.warn("Garmin root could not be located for usbId={}, productNumber={}", usbId, productId)
                        mtpDevice.close()
                        // provide a model name even though no connection could be made
                        Pair(info.model, null)
                    } else {
                        // The return inside run exits createDevice directly and skips the else
                        // branch's Pair.
                        val xml = openXmlStream(root) ?: run {
                            logger.warn("Garmin Device XML could not be located for usbId={}, productNumber={}", usbId, productId)
                            mtpDevice.close()
                            return Pair(info.model, null)
                        }
                        // The whole XML file is read into memory before the source is built.
                        val xmlContent = xml.readBytes()
                        // The USB device id is passed as the applicationId.
                        val source = MtpDeviceXmlSource(root, usbId, xmlContent)
                        Pair(source.modelName(), source)
                    }
                } catch (e: Throwable) {
                    // Catching Throwable means errors thrown while searching storage or reading
                    // the XML still produce a Pair instead of propagating.
                    logger.error("Error occurred initializing Garmin MTP device: usbId=%d, productNumber=%d".format(usbId, productId), e)
                    mtpDevice.close()
                    // provide a model name even though no connection could be made
                    Pair(info.model, null)
                }
            } else {
                logger.info("Could not open UsbManager... check permissions and device configuration.")
            }

            // Only reached when the Context returned no UsbManager.
            return Pair(productNumber, null)
        }

        private fun findRootObject(device: MtpDevice): Pair<MtpDevice, MtpObjectInfo>? {
            // Objects from every storage are gathered in order, and handles whose info is null are
            // dropped. The first name that matches the default vendor name, ignoring case, wins.
            // If storageIds is null, the result is null.
            val root = device.storageIds?.flatMap {
                // The 0 argument asks for all object formats. The value from getObjectFormatCode
                // is passed as the parent handle to query.
                device.getObjectHandles(it, 0, getObjectFormatCode())
                    ?.map { handle -> device.getObjectInfo(handle)?.let { Pair(device, it) } }
                    ?.filterNotNull()
                    ?: emptyList()
            }?.firstOrNull { (_, info) ->
                getRootDirectoryName().equals(info.name, ignoreCase = true)
            }

            return root
        }

        private fun openXmlStream(root: Pair<MtpDevice, MtpObjectInfo>): InputStream? {
            // Null from the name lookup passes straight through, so the caller can tell that no
            // XML file was found.
            return root.listChildren().findByName(getXmlFileName())?.openInputStream()
        }
    }
}
