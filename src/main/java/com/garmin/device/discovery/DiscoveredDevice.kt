/*
 * Represents a Garmin device seen in a Bluetooth LE scan and converts it to and from a scan
 * result, a Parcel and a JSON string. The factory in the companion reads the scan record for the
 * product ID, Garmin generic service data, serial number and name, and rejects the result if any
 * required piece is missing. writeToParcel and ParcelCreator must stay in the same field order,
 * since the Parcel holds no field names. toJson and fromJsonWithFactory share the private key
 * constants and leave out or read back optional fields by key presence. The companion also
 * supplies an RSSI comparator that sorts any BluetoothDeviceInfo list by signal strength.
 */
package com.garmin.device.discovery

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.os.Parcel
import android.os.Parcelable
import com.garmin.device.discovery.scan.GarminGenericServiceData
import com.garmin.health.BluetoothDeviceInfo
import com.garmin.health.DiscoveryCriteria
import com.garmin.health.discoveredDeviceName
import com.garmin.health.getProductId
import com.garmin.health.getSerialNumber
import java.util.Comparator
import org.json.JSONException
import org.json.JSONObject

/**
 * A Garmin compatible device discovered by scanning for BTLE packets.
 *
 * All the data needed to connect a device is stored here, namely the BluetoothDevice
 * and flags for the connection (ANT ID, Passkey) and some identifying data for the device.
 *
 * The object is parcelable and can also be flattened to JSON.
 *
 * To create the DiscoveredDevice use the factory method (DiscoveredDevice.fromScanResult())
 * instead of calling the public constructor directly
 */
data class DiscoveredDevice
/**
 * Creates a DiscoveredDevice. Only the friendly name, mac address, product number and
 * Bluetooth device are required, all other values default to null.
 *
 * @param friendlyName  friendly name of the device
 * @param macAddress    mac address of the device
 * @param productNumber product number of the device
 * @param device        Bluetooth stack device
 */
@JvmOverloads constructor(
    /**
     * Friendly name of the device
     */
    override val friendlyName: String,
    /**
     * MAC address of the device, provides helpful ways of uniquely identifying the device
     */
    override val macAddress: String,
    /**
     * Product Number
     */
    override val productNumber: String,
    /**
     * Bluetooth device from the adapter
     */
    override val device: BluetoothDevice,
    /**
     * Service data options from the advertisement
     */
    val serviceDataOptions: Int? = null,
    /**
     * Optional bluetooth pairing passkey
     */
    val passkey: String? = null,
    /**
     * ANT ID
     */
    val antId: Long? = null,
    /**
     * The Unit ID
     */
    override val unitId: Long? = null,
    /**
     * Model designation for the device
     */
    override val modelType: String? = null,
    /**
     * RSSI/Signal strength of the device
     */
    override val rssi: Int? = null,
    /**
     * The Bluetooth classic address of the device, if any
     */
    var btcMacAddress: String? = null,
    /**
     * Timestamp in milliseconds of when the device was discovered
     */
    var discoveryTime: Long? = null,
) : Parcelable, BluetoothDeviceInfo {

    /**
     * Creates a copy of an existing device bound to the given Bluetooth device.
     * The mac addresses of both must match.
     */
    constructor(existingDevice: BluetoothDeviceInfo, btDevice: BluetoothDevice) : this(
        existingDevice.friendlyName,
        existingDevice.macAddress,
        existingDevice.productNumber ?: "",
        btDevice,
        (existingDevice as? DiscoveredDevice)?.serviceDataOptions,
        (existingDevice as? DiscoveredDevice)?.passkey,
        (existingDevice as? DiscoveredDevice)?.antId,
        existingDevice.unitId,
        existingDevice.modelType,
        null,
        existingDevice.discoveredDeviceName,
        (existingDevice as? DiscoveredDevice)?.discoveryTime
    ) {
        // The check runs only after the primary constructor has finished, so a mismatch throws
        // IllegalArgumentException without returning the partly built copy; rssi is always reset
        // to null, and passkey, antId, serviceDataOptions and discoveryTime are kept only when the
        // source is itself a DiscoveredDevice.
        if (existingDevice.macAddress != btDevice.address) {
            throw IllegalArgumentException("Mac address mismatch between DiscoveredDevice and BluetoothDevice")
        }
    }

    /**
     * Checks if the discovered device object is incomplete, meaning that it has
     * either the incomplete flag set or is missing service data options.
     *
     * @return true if incomplete
     */
    val isIncomplete: Boolean
        get() {
            // Bit 0 of the options marks a device as incomplete, so options 0x03 give true and
            // 0x02 give false; missing options also count as incomplete.
            return hasServiceDataFlag || serviceDataOptions == null
        }


    // No file descriptors are written to the Parcel, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order; each nullable primitive is preceded by an int marker, 0
    // for null and 1 for present. For example, rssi -60 writes 1 then -60. Strings go through
    // writeString, which carries null on its own, so they need no marker.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(friendlyName)
        out.writeString(macAddress)
        out.writeString(productNumber)
        out.writeParcelable(device, flags)

        // ParcelCreator reads this marker first and reads the value only when it is non-zero, so
        // adding or reordering a field here must be mirrored there.
        if (serviceDataOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(serviceDataOptions)
        }

        out.writeString(passkey)

        if (antId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(antId)
        }

        if (unitId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(unitId)
        }

        out.writeString(modelType)

        if (rssi == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rssi)
        }

        out.writeString(btcMacAddress)

        if (discoveryTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(discoveryTime!!)
        }
    }

    // The parentheses are not needed: the infix and binds tighter than ==, so this evaluates
    // (options and 1) == 1.
    val hasServiceDataFlag: Boolean
        get() = serviceDataOptions != null
                && (serviceDataOptions and 0x01 == 1)

    // Produces a flat object in which null optional fields are left out entirely, so
    // fromJsonWithFactory reads their absence back as null.
    fun toJson(): String {
        val json = JSONObject()
        json.put(FRIENDLY_NAME_KEY, friendlyName)
        json.put(MAC_ADDRESS_KEY, macAddress)
        json.put(PRODUCT_NUMBER_KEY, productNumber)

        // The Bluetooth device is stored as a nested object that holds only its address;
        // fromJsonWithFactory rebuilds the device from that address.
        val device = JSONObject()
        device.put(DEVICE_MAC_KEY, this.device.address)
        json.put(DEVICE_KEY, device)

        if (serviceDataOptions != null) {
            json.put(SERVICE_DATA_OPTIONS_KEY, serviceDataOptions)
        }

        if (passkey != null) {
            json.put(PASSKEY_KEY, passkey)
        }

        if (antId != null) {
            json.put(ANT_ID_KEY, antId)
        }

        if (unitId != null) {
            json.put(UNIT_ID_KEY, unitId)
        }

        if (modelType != null) {
            json.put(MODEL_TYPE_KEY, modelType)
        }

        if (rssi != null) {
            json.put(RSSI_KEY, rssi)
        }

        if (btcMacAddress != null) {
            json.put(BTC_ADDRESS_KEY, btcMacAddress)
        }

        if (discoveryTime != null) {
            json.put(DISCOVERY_MILLIS_KEY, discoveryTime!!)
        }
        return json.toString()
    }

    // Rebuilds a device by reading the Parcel in exactly the order writeToParcel wrote it.
    class ParcelCreator : Parcelable.Creator<DiscoveredDevice> {
        override fun createFromParcel(parcel: Parcel): DiscoveredDevice {
            // The first three strings and the device are required and are asserted non-null with
            // !!. Each marker int decides whether the following value is read, so skipping a read
            // would shift every later field.
            return DiscoveredDevice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(DiscoveredDevice::class.java.classLoader)!!,
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                parcel.readString(),
                (if (parcel.readInt() == 0) null else parcel.readLong()),
                (if (parcel.readInt() == 0) null else parcel.readLong()),
                parcel.readString(),
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                parcel.readString(),
                (if (parcel.readInt() == 0) null else parcel.readLong())
            )
        }

        /**
         * The array starts as nulls, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<DiscoveredDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object Factory {
        private const val SERVICE_DATA_OPTIONS_KEY: String = "serviceDataOptions"
        private const val PASSKEY_KEY: String = "passkey"
        private const val ANT_ID_KEY: String = "antId"
        private const val UNIT_ID_KEY: String = "unitId"
        private const val MODEL_TYPE_KEY: String = "modelType"
        private const val RSSI_KEY: String = "rssi"
        private const val BTC_ADDRESS_KEY: String = "btcAddress"
        private const val DISCOVERY_MILLIS_KEY: String = "discoveryMillis"
        private const val FRIENDLY_NAME_KEY: String = "friendlyName"
        private const val MAC_ADDRESS_KEY: String = "macAddress"
        private const val PRODUCT_NUMBER_KEY: String = "productNumber"
        private const val DEVICE_KEY: String = "device"
        /**
         * The key for the nested device address object that toJson writes and fromJsonWithFactory
         * reads.
         */
        private const val DEVICE_MAC_KEY: String = "mAddress"

        /**
         * Parcelable interface
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDevice> = ParcelCreator()

        /**
         * Adapts compareRssi to the Comparator interface; the lambda's first parameter is passed
         * through as dd1.
         */
        @JvmStatic
        fun defaultComparator(): Comparator<BluetoothDeviceInfo> = RSSI_COMPARATOR

        private val RSSI_COMPARATOR: Comparator<BluetoothDeviceInfo> =
            Comparator { rhs: BluetoothDeviceInfo, lhs: BluetoothDeviceInfo ->
                compareRssi(
                    rhs,
                    lhs,
                )
            }

        /**
         * Returns 0 when both values are equal, including when both are null. A null RSSI sorts
         * before any value, so a null dd1 gives -1.
         */
        private fun compareRssi(dd1: BluetoothDeviceInfo, dd2: BluetoothDeviceInfo): Int {
            val dd1Rssi = dd1.rssi
            val dd2Rssi = dd2.rssi

            if ((dd1Rssi == dd2Rssi)) {
                return 0
            }

            // Example: dd1 = null and dd2 = -70 gives -1. With dd1 = -50 and dd2 = -70, the call
            // compares -70 with -50 and returns -1, so the stronger -50 comes first.
            if (dd1Rssi == null) {
                return -1
            }

            if (dd2Rssi == null) {
                return 1
            }

            // Stronger signal first
            return java.lang.Integer.compare(dd2Rssi, dd1Rssi)
        }


        /**
         * Creates a DiscoveredDevice based on the scan result. This is the only safe and good
         * way to create a DiscoveredDevice, which contains the mandatory Garmin data.
         *
         * @param scanResult        scan result from Bluetooth stack
         * @param discoveryCriteria discovery criteria, currently not used
         * @return a device or null if we cannot make a device of a good quality.
         */
        fun fromScanResult(
            scanResult: ScanResult?,
            discoveryCriteria: DiscoveryCriteria
        ) : DiscoveredDevice? {
            // The criteria argument is ignored, and no transform is passed, so devices built this
            // way always have a null modelType.
            return fromScanResultWithTransform(scanResult)
        }

        /**
         * Creates a DiscoveredDevice based on the scan result. This is the only safe and good
         * way to create a DiscoveredDevice, which contains the mandatory Garmin data.
         *
         * @param scanResult             scan result from Bluetooth stack
         * @param productNumberTransform optional mapping of the product number to a model type;
         * a null result rejects the device
         * @return a device or null if we cannot make a device of a good quality.
         */
        fun fromScanResultWithTransform(
            scanResult: ScanResult?,
            productNumberTransform: ((String) -> String?)? = null,
        ) : DiscoveredDevice? {
            // The scanRecord getter is read again at each later use, asserted non-null with !!;
            // this check is the guard for those uses.
            if (scanResult == null || scanResult.scanRecord == null) {
                return null
            }

            // Results without a product ID are rejected before any service data is parsed.
            val productNumber = scanResult.scanRecord!!.getProductId() ?: return null

            // The parsed service data supplies the options flags, the passkey text and the ANT ID
            // for the new device.
            val mfgDataFile = GarminGenericServiceData.parse(scanResult.scanRecord!!)

            if (mfgDataFile == null) {
                // Without Garmin service data the device cannot be used
                return null
            }

            // Stays null when no transform is given, and that null becomes the device's modelType.
            var transformedProductNumber: String? = null

            // A transform that returns null rejects the device. A transform that throws does not
            // reject it: the exception is caught and the device is built with a null modelType.
            if (productNumberTransform != null) {
                try {
                    transformedProductNumber = productNumberTransform.invoke(productNumber.toString())

                    if (transformedProductNumber == null) {
                        return null
                    }
                } catch (e: Exception) {
                    transformedProductNumber = null
                }
            }

            // The serial number is stored as the unitId.
            val serialNumber = scanResult.scanRecord!!.getSerialNumber()

            // Prefer the advertised name, fall back to the cached device name
            val deviceName =
                scanResult.scanRecord!!.deviceName ?: scanResult.device.name ?: return null

            // btcMacAddress starts out null, and discoveryTime records the wall-clock time at
            // which the device was built here.
            return DiscoveredDevice(
                deviceName,
                scanResult.device.address,
                productNumber.toString(),
                scanResult.device,
                mfgDataFile.flags,
                mfgDataFile.text,
                mfgDataFile.value2,
                serialNumber,
                transformedProductNumber,
                scanResult.rssi,
                null,
                System.currentTimeMillis()
            )
        }

        /**
         * Resolves the stored address through the default Bluetooth adapter; any exception that
         * lookup throws is not a JSONException, so it propagates to the caller.
         */
        fun fromJson(json: String) : DiscoveredDevice? {
            return fromJsonWithFactory(json) { address: String ->
                return@fromJsonWithFactory BluetoothAdapter.getDefaultAdapter()
                    .getRemoteDevice(address)
            }
        }

        /**
         * Converts given json string in to DiscoveredDevice.
         *
         * @param json A String with JSON
         * @param btDeviceFactory A function that creates a new BluetoothDevice
         * @return Discovered object from json, or null if parsing was unsuccessful
         */
        fun fromJsonWithFactory(json: String, btDeviceFactory: (String) -> BluetoothDevice): DiscoveredDevice? {
            // Only JSONException is turned into a null result; exceptions from btDeviceFactory
            // pass through to the caller.
            try {
                val deviceJson = JSONObject(json)
                // getString throws JSONException when a key is missing, so a JSON string without
                // the name, MAC address, product number or nested device address yields null.
                val friendlyName = deviceJson.getString(FRIENDLY_NAME_KEY)
                val macAddress = deviceJson.getString(MAC_ADDRESS_KEY)
                val productNumber = deviceJson.getString(PRODUCT_NUMBER_KEY)
                val deviceMac = deviceJson.getJSONObject(DEVICE_KEY).getString(DEVICE_MAC_KEY)
                val device = btDeviceFactory(deviceMac)
                // Each optional field is read only when its key exists, which mirrors toJson
                // leaving out null fields. A key that is present but holds the wrong type still
                // throws JSONException and yields null.
                val serviceDataOptions = if (deviceJson.has(SERVICE_DATA_OPTIONS_KEY)) {
                    deviceJson.getInt(SERVICE_DATA_OPTIONS_KEY)
                } else {
                    null
                }
                val passkey = if (deviceJson.has(PASSKEY_KEY)) {
                    deviceJson.getString(PASSKEY_KEY)
                } else {
                    null
                }
                val antId = if (deviceJson.has(ANT_ID_KEY)) {
                    deviceJson.getLong(ANT_ID_KEY)
                } else {
                    null
                }
                val unitId = if (deviceJson.has(UNIT_ID_KEY)) {
                    deviceJson.getLong(UNIT_ID_KEY)
                } else {
                    null
                }
                val modelType = if (deviceJson.has(MODEL_TYPE_KEY)) {
                    deviceJson.getString(MODEL_TYPE_KEY)
                } else {
                    null
                }
                val rssi = if (deviceJson.has(RSSI_KEY)) {
                    deviceJson.getInt(RSSI_KEY)
                } else {
                    null
                }
                val btcAddress = if (deviceJson.has(BTC_ADDRESS_KEY)) {
                    deviceJson.getString(BTC_ADDRESS_KEY)
                } else {
                    null
                }
                val discoveryMillis = if (deviceJson.has(DISCOVERY_MILLIS_KEY)) {
                    deviceJson.getLong(DISCOVERY_MILLIS_KEY)
                } else {
                    null
                }

                // The MAC address and the nested device address are taken as stored, and no check
                // that they match is made here, unlike in the copy constructor.
                return DiscoveredDevice(friendlyName, macAddress, productNumber, device, serviceDataOptions,
                    passkey, antId, unitId, modelType, rssi, btcAddress, discoveryMillis)
            } catch (je: JSONException) {
                return null
            }
        }

        /**
         * Any list sorted with this comparator puts null RSSI entries first and then orders the
         * rest from strongest to weakest signal.
         */
        val comparator: Comparator<BluetoothDeviceInfo>
            /**
             * Compares 'DiscoveredDevice' instances by their radio signal strength
             * ( RSSI ).
             */
            get() = RSSI_COMPARATOR
    }
}
