/*
 * Reads known devices from a content provider and turns each row into a SharedDeviceInfo.
 * getKnownDevices first confirms that the providing package is installed. It then queries either
 * all devices or a product-number path built from the requested types. readDevices drops rows that
 * have no MAC address or whose connection type was not requested. Failures after the package check
 * are logged and give an empty list, and the cursor is closed on every path. updateConnectionInfo
 * does nothing.
 */
package com.garmin.health

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

class ContentProviderDeviceSource(private val context: Context) : SharedDeviceRetriever {
    companion object {
        private val CONTENT_URI = Uri.parse("content://com.garmin.android.apps.connectmobile.contentprovider.devices")
        private const val PRODUCT_NBR_PATH_PREFIX = "devices/product_nbrs/"
        private const val DEVICES_PATH = "devices"
    }

    private val logger by lazy { org.slf4j.LoggerFactory.getLogger(DeviceServiceEndpoints.toDeviceKey("ContentProviderRetriever")) }

    override fun updateConnectionInfo(unitId:Long, connInfo:ConnectionInfoDto) {
        // NO-OP
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun getKnownDevices(deviceTypes:Collection<String>, connectionTypes:Collection<Int>):Collection<SharedDeviceInfo> {
        val emptyResult = emptyList<SharedDeviceInfo>()

        // With no connection types, no row could pass the filter in readDevices, so the query is
        // skipped.
        if (connectionTypes.isEmpty()) {
            logger.debug("getKnownDevices called without supplying types")
            return emptyResult
        }

        // Only the side effect matters: getPackageInfo throws NameNotFoundException when the
        // package is absent. The call sits outside the try, so the exception reaches the caller.
        context.packageManager.getPackageInfo(GarminAppPackage.GCM.packageName, 0)

        var cursor: Cursor? = null
        try {
            val joinedFilters = joinDeviceTypes(deviceTypes)
            // Example: types [A, B] give the path devices/product_nbrs/A,B, with a trailing comma;
            // an empty collection queries all devices.
            val devicePath = if(deviceTypes.isNotEmpty()) PRODUCT_NBR_PATH_PREFIX + joinedFilters
            else DEVICES_PATH

            // A null cursor returns early through run; the finally block still runs, with nothing
            // to close.
            cursor = context.contentResolver.query(Uri.withAppendedPath(CONTENT_URI, devicePath)
                , null, null, null, null)
                ?: run {
                    logger.info("getKnownDevices content provider cursor empty")
                    return emptyResult
                }

            if(cursor.count == 0) {
                logger.info("getKnownDevices content provider cursor empty")
                return emptyResult
            }

            return readDevices(cursor, connectionTypes)
        } catch (e:Exception) {
            // Any exception from the query or from reading rows, such as a column of the wrong
            // type, ends in an empty result.
            logger.error("getKnownDevices failed", e)
            return emptyResult
        } finally {
            cursor?.close()
        }
    }

    /**
     * Adds a comma after every type, the last one included; an empty collection gives an empty
     * string.
     */
    private fun joinDeviceTypes(deviceTypes:Collection<String>):String {
        val types = StringBuilder()
        for(type in deviceTypes) {
            types.append(type)
            types.append(",")
        }
        return types.toString()
    }

    private fun readDevices(cursor:Cursor, connectionTypes:Collection<Int>):MutableList<SharedDeviceInfo> {
        // Capacity matches the row count, but skipped rows can leave fewer devices.
        val devices = ArrayList<SharedDeviceInfo>(cursor.count)

        // Columns are read by fixed index (0 unit id, 1 part number, 2 product number, 3 software
        // version, 4 image URL, 5 display name, 6 product display name, 7 MAC address, 8
        // connection type, 9 to 13 key strings). The query passes no projection, so this order
        // must match the provider's default columns.
        while(cursor.moveToNext()) {
            val macAddress: String? = cursor.getString(7)
            val productDisplayName: String = cursor.getString(6)
            val unitId = cursor.getLong(0)
            // Rows without a MAC address are dropped before any builder work.
            if(TextUtils.isEmpty(macAddress)) { // skip unpaired devices
                logger.debug("loopCursor: skipping unpaired unitID [$unitId], productDisplayName [$productDisplayName]")
                continue
            }

            val builder = SharedDeviceInfo.Builder()
            builder.unitId = unitId
            builder.macAddress = macAddress
            builder.productDisplayName = productDisplayName

            builder.partNumber = cursor.getString(1)
            builder.productNumber = cursor.getString(2)

            builder.softwareVersion = cursor.getString(3)
            builder.imageUrl = cursor.getString(4)
            builder.displayName = cursor.getString(5)

            // "ble" maps to 1 and any other value, null included, to 2; with connectionTypes [1],
            // a row whose column 8 holds "usb" is skipped.
            val connectionType = if ("ble".equals(cursor.getString(8))) {
                1
            } else {
                2
            }
            if(!connectionTypes.contains(connectionType)) { // check connection type
                logger.debug("loopCursor: skipping non-queried connection type [$connectionType], unitID [$unitId], productDisplayName [$productDisplayName]")
                continue
            }

            builder.connectionType = connectionType
            // Columns 9 to 11 are passed together in one call; 12 and 13 go to separate setters.
            builder.setGbleKeysBase64(cursor.getString(9), cursor.getString(10), cursor.getString(11))
            builder.setGbleSecondaryKeyBase64(cursor.getString(12))
            builder.applicationKey = cursor.getString(13)

            val deviceInfo = builder.build()
            devices.add(deviceInfo)
            logger.info("loopCursor:\n$deviceInfo")
        }

        return devices
    }
}
