/*
 * A stored device record holding identity, firmware, last connection time, key bytes and a logging
 * dirty flag, which can be built from a saved device or from partial data. mergeFrom folds another
 * record into this one. equals, hashCode and toString cover every constructor field and treat the
 * byte arrays by content. DeviceInfoAdapter presents a record through DeviceInfo and parses the JSON
 * string into a set of supported message types, falling back to an empty set. The shim classes map
 * JSON field names for a remote device profile.
 */
package com.garmin.health

import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Arrays

internal class DeviceInfoDto(
    val unitId: Long,
    val macAddress: String,
    val productNumber: Int,
    val deviceName: String,
    var firmwareVersion: Int,
    var jsonString: String?,
    var lastConnectedTimestamp: Long,
    var minAndroidVersionCode: Int,
    var categories: String?,
    var ltk: ByteArray?,
    var ediv: ByteArray?,
    var rand: ByteArray?,
    var loggingSettingsDirty: Int
) {

    /**
     * Always null; no model is derived from the stored fields.
     */
    val deviceModel: DeviceModel?
        get() = null

    /**
     * Uses the current time as the last-connected time; the JSON string and categories start null,
     * and the Android version code and dirty flag start at zero.
     */
    constructor(savedDevice: SavedDevice) : this(
        savedDevice.unitId,
        savedDevice.address(),
        savedDevice.productNumber,
        savedDevice.friendlyName(),
        savedDevice.swVersion,
        null,
        System.currentTimeMillis(),
        0,
        null,
        savedDevice.ltk,
        savedDevice.ediv,
        savedDevice.rand,
        0
    )

    /**
     * macAddressBytes is ignored; the other fields get empty strings, zeros, and -1 for both the
     * last-connected time and the minimum Android version.
     */
    @Suppress("unused")
    constructor(
        unitId: Long,
        macAddress: String,
        macAddressBytes: ByteArray?,
        ediv: ByteArray?,
        rand: ByteArray?,
        ltk: ByteArray?
    ) : this(unitId, macAddress, 0, "", 0, "", -1, -1, "", ltk, ediv, rand, 0)

    /**
     * model is ignored; the timestamp, version code, categories, key bytes and dirty flag get zero
     * or null.
     */
    @Suppress("unused")
    constructor(
        unitId: Long,
        macAddress: String,
        productNumber: Int,
        model: String?,
        deviceName: String,
        firmwareVersion: Int,
        jsonString: String?
    ) : this(unitId, macAddress, productNumber, deviceName, firmwareVersion, jsonString, 0, 0, null, null, null, null, 0)

    /**
     * Boolean view of loggingSettingsDirty: only a stored 1 reads as true, and any other number
     * reads as false.
     */
    var isLoggingSettingsDirty: Boolean
        get() = loggingSettingsDirty == 1
        set(dirty) {
            loggingSettingsDirty = if (dirty) 1 else 0
        }

    fun mergeFrom(deviceInfoDto: DeviceInfoDto) {
        // Firmware version and connection time only move forward: merging firmware 5 into a record
        // at 7 keeps 7.
        this.firmwareVersion = Math.max(deviceInfoDto.firmwareVersion, this.firmwareVersion)
        this.lastConnectedTimestamp = Math.max(deviceInfoDto.lastConnectedTimestamp, this.lastConnectedTimestamp)
        // These two are copied outright, so a null incoming categories clears the stored one.
        this.minAndroidVersionCode = deviceInfoDto.minAndroidVersionCode
        this.categories = deviceInfoDto.categories
        // Key bytes are kept when the incoming record has none, so a merge never clears a stored
        // key.
        this.ltk = deviceInfoDto.ltk ?: this.ltk
        this.ediv = deviceInfoDto.ediv ?: this.ediv
        this.rand = deviceInfoDto.rand ?: this.rand
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeviceInfoDto) {
            return false
        }
        // Arrays.equals compares the key bytes by content, whereas == on a ByteArray would compare
        // references.
        return (unitId == other.unitId && productNumber == other.productNumber && firmwareVersion == other.firmwareVersion && lastConnectedTimestamp == other.lastConnectedTimestamp && minAndroidVersionCode == other.minAndroidVersionCode
                && loggingSettingsDirty == other.loggingSettingsDirty && macAddress == other.macAddress && deviceName == other.deviceName && jsonString == other.jsonString && categories == other.categories && Arrays.equals(
            ltk,
            other.ltk
        ) && Arrays.equals(ediv, other.ediv) && Arrays.equals(rand, other.rand))
    }

    override fun hashCode(): Int {
        var result = java.util.Objects.hash(
            unitId,
            macAddress,
            productNumber,
            deviceName,
            firmwareVersion,
            jsonString,
            lastConnectedTimestamp,
            minAndroidVersionCode,
            categories,
            loggingSettingsDirty
        )
        // The arrays are mixed in by content so that records equal under equals also hash alike.
        result = 31 * result + Arrays.hashCode(ltk)
        result = 31 * result + Arrays.hashCode(ediv)
        result = 31 * result + Arrays.hashCode(rand)
        return result
    }

    override fun toString(): String {
        return "DeviceInfoDto{" +
                "mUnitId=" + unitId +
                ", mMacAddress='" + macAddress + '\''.toString() +
                ", mProductNumber=" + productNumber +
                ", mDeviceName='" + deviceName + '\''.toString() +
                ", mFirmwareVersion=" + firmwareVersion +
                ", mJsonString='" + jsonString + '\''.toString() +
                ", mLastConnectedTimestamp=" + lastConnectedTimestamp +
                ", mMinAndroidVersionCode=" + minAndroidVersionCode +
                ", mCategories='" + categories + '\''.toString() +
                ", mLtk=" + Arrays.toString(ltk) +
                ", mEdiv=" + Arrays.toString(ediv) +
                ", mRand=" + Arrays.toString(rand) +
                ", mLoggingSettingsDirty=" + loggingSettingsDirty +
                '}'.toString()
    }

    /**
     * Read-only DeviceInfo view of a record; isPaired, getSerialNumber and getStatus return fixed
     * values rather than stored ones.
     */
    class DeviceInfoAdapter(private val mDto: DeviceInfoDto) : DeviceInfo {

        override fun getModelName(): String {
            return mDto.macAddress
        }

        override fun getFirmwareVersion(): String {
            return mDto.macAddress
        }

        override fun isPaired(): Boolean {
            return false
        }

        override fun getProductNumber(): Int {
            return mDto.productNumber
        }

        override fun getUnitId(): Long {
            return mDto.unitId
        }

        override fun getHardwareVersion(): Int {
            return mDto.firmwareVersion
        }

        override fun getSerialNumber(): String? {
            return null
        }

        override fun getSupportedMessageTypes(): Set<Int> {
            try {
                val gson = Gson()
                val type = object : TypeToken<List<Int>>() {

                }.type
                // Gson reads jsonString as a JSON list of integers, and copying it into a HashSet
                // collapses duplicates.
                val returnValue: Collection<Int> = gson.fromJson<Collection<Int>>(mDto.jsonString, type)
                return HashSet(returnValue)
            } catch (e: Throwable) {
                // A null or malformed jsonString ends here: null JSON makes fromJson return null,
                // and the HashSet copy then throws.
                Log.e("DeviceInfoDto", String.format("Failed to instantiate DeviceInfo instance... DTO=%s", mDto.jsonString))
            }

            return emptySet<Int>()
        }

        override fun getStatus(): Int {
            return 0
        }

        override fun getBluetoothName(): String {
            return mDto.deviceName
        }
    }

    /**
     * Gson target whose only field maps the mRemoteDeviceProfile key.
     */
    @Suppress("unused")
    internal class DtoJsonShim {

        @SerializedName("mRemoteDeviceProfile")
        var remoteDeviceProfile: ShimContents? = null

        override fun toString(): String {
            return "DtoJsonShim{" +
                    "contents=" + remoteDeviceProfile +
                    '}'.toString()
        }
    }

    /**
     * Remote device profile fields; JSON keys that are absent leave the defaults 0 and null.
     */
    internal class ShimContents {

        @SerializedName("productNumber")
        var productNumber: Int = 0

        @SerializedName("deviceName")
        var deviceName: String? = null

        @SerializedName("softwareVersion")
        var softwareVersion: Int = 0

        override fun toString(): String {
            return "ShimContents{" +
                    "productNumber=" + productNumber +
                    ", deviceName='" + deviceName + '\''.toString() +
                    ", softwareVersion=" + softwareVersion +
                    '}'.toString()
        }
    }
}
