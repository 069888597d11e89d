/*
 * Holds the identity, software version, connection details and bonding key bytes of a shared
 * device, and decides whether that device can be reached and connected. Instances cross component
 * boundaries as a Parcelable, so writeToParcel and createFromParcel must write and read the same
 * fields in the same order. equals and hashCode compare the key arrays by content, while
 * isSameDevice looks only at identity fields. The nested Builder assembles instances from an
 * existing record, a registered device or connection info, decoding Base64 bonding keys along the
 * way, and build produces the final value.
 */
package com.garmin.device.sharing.management.dtos

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64

data class SharedDeviceInfo(
    val unitId: Long,
    val displayName: String,
    val partNumber: String,
    val productDisplayName: String,
    val productNumber: String,
    val softwareVersion: String?,
    val imageUrl: String,
    val applicationKey: String,
    val macAddress: String?,
    val connectionType: Int?,
    val gbleEdiv: ByteArray?,
    val gbleRand: ByteArray?,
    val gbleLongTermKey: ByteArray?,
    val gbleSecondaryKey: ByteArray?,

    /**
     * The registered device, if available.
     */
    val registeredDevice: IRegisteredDeviceDto? = null,
    val pairable: Boolean? = null
): Parcelable {
    /**
     * Returns true only when a non-empty MAC address exists and either all three bonding keys are
     * present or the address appears in bondedDevices by exact string match. For example, a device
     * with a MAC address, no keys and its address in the collection passes, while one with keys
     * but a null MAC address fails.
     */
    fun isAccessibleFrom(bondedDevices: Collection<String>): Boolean {
        return hasMacAddress() // Device must have a MAC address
                && (
                hasGbleKeys() // Device must either have encryption keys
                        || macAddress in bondedDevices // Or have been paired previously
                )
    }

    /**
     * A null or zero on either side acts as a wildcard, so only two known, non-zero types are
     * compared: (2, 0) gives true, (2, 3) gives false and (3, 3) gives true.
     */
    fun matchesConnectionType(otherConnectionType: Int?): Boolean {
        if (connectionType == null
            || connectionType == 0
            || otherConnectionType == null
            || otherConnectionType == 0
        ) {
            return true
        }

        return connectionType == otherConnectionType
    }

    /**
     * Compares identity and product fields plus registeredDevice, and ignores software version,
     * connection type, keys and pairable. Two records of one device that carry different
     * connection data therefore still count as the same.
     */
    fun isSameDevice(other: SharedDeviceInfo?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }

        // note: macAddress is not compared here
        if (other.unitId != unitId) {
            return false
        }
        if (other.displayName != displayName) {
            return false
        }
        if (other.partNumber != partNumber) {
            return false
        }
        if (other.productDisplayName != productDisplayName) {
            return false
        }
        if (other.productNumber != productNumber) {
            return false
        }
        if (other.imageUrl != imageUrl) {
            return false
        }
        if (other.applicationKey != applicationKey) {
            return false
        }
        return registeredDevice == other.registeredDevice
    }

    /**
     * An unknown type (null or zero) returns true before the collection is checked, so even an
     * empty collection accepts such a device.
     */
    fun supportsConnectionTypes(supportedConnectionTypes: Collection<Int>): Boolean {
        if (connectionType == null
            || connectionType == 0
        ) {
            // if the connection type is unknown, we cannot determine if it's supported,
            // so we assume it is supported
            return true
        }

        return supportedConnectionTypes.contains(connectionType)
    }

    /**
     * True only when all three bonding parts are non-null. The secondary key plays no part, and
     * empty arrays still count as present.
     */
    fun hasGbleKeys(): Boolean = gbleEdiv != null // Must have encryption keys

        && gbleRand != null && gbleLongTermKey != null
    /**
     * Null and an empty string both count as no address, which also makes isAccessibleFrom return
     * false.
     */
    fun hasMacAddress(): Boolean {
        val macAddress = this.macAddress
        return macAddress != null && macAddress.isNotEmpty()
    }

    override fun describeContents(): Int = 0

    /**
     * Written by hand so the four key arrays are compared by content rather than by reference.
     * pairable is not compared, so records that differ only in pairable are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SharedDeviceInfo

        if (unitId != other.unitId) return false
        if (displayName != other.displayName) return false
        if (partNumber != other.partNumber) return false
        if (productDisplayName != other.productDisplayName) return false
        if (productNumber != other.productNumber) return false
        if (softwareVersion != other.softwareVersion) return false
        if (imageUrl != other.imageUrl) return false
        if (applicationKey != other.applicationKey) return false
        if (macAddress != other.macAddress) return false
        if (connectionType != other.connectionType) return false

        // Each array block follows the same rule: both null match, one null fails, and otherwise
        // the contents must match byte for byte.
        if (gbleEdiv != null) {
            if (other.gbleEdiv == null) return false
            if (!gbleEdiv.contentEquals(other.gbleEdiv)) return false
        } else if (other.gbleEdiv != null) return false

        if (gbleRand != null) {
            if (other.gbleRand == null) return false
            if (!gbleRand.contentEquals(other.gbleRand)) return false
        } else if (other.gbleRand != null) return false

        if (gbleLongTermKey != null) {
            if (other.gbleLongTermKey == null) return false
            if (!gbleLongTermKey.contentEquals(other.gbleLongTermKey)) return false
        } else if (other.gbleLongTermKey != null) return false

        if (gbleSecondaryKey != null) {
            if (other.gbleSecondaryKey == null) return false
            if (!gbleSecondaryKey.contentEquals(other.gbleSecondaryKey)) return false
        } else if (other.gbleSecondaryKey != null) return false

        if (registeredDevice != other.registeredDevice) return false

        return true
    }

    /**
     * Mixes the same fields as equals using the factor 31, with contentHashCode for arrays and 0
     * for nulls, so equal records always hash alike. pairable is left out here as well.
     */
    override fun hashCode(): Int {
        var result = unitId.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + partNumber.hashCode()
        result = 31 * result + productDisplayName.hashCode()
        result = 31 * result + productNumber.hashCode()
        result = 31 * result + (softwareVersion?.hashCode() ?: 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + applicationKey.hashCode()
        result = 31 * result + (macAddress?.hashCode() ?: 0)
        result = 31 * result + (connectionType ?: 0)
        result = 31 * result + (gbleEdiv?.contentHashCode() ?: 0)
        result = 31 * result + (gbleRand?.contentHashCode() ?: 0)
        result = 31 * result + (gbleLongTermKey?.contentHashCode() ?: 0)
        result = 31 * result + (gbleSecondaryKey?.contentHashCode() ?: 0)
        result = 31 * result + (registeredDevice?.hashCode() ?: 0)
        return result
    }

    /**
     * Reports three of the keys only as "not null" or empty, never their bytes. The secondary key,
     * registered device and pairable are not printed.
     */
    override fun toString(): String {
        val gbleEdivString = if (gbleEdiv == null) "" else "not null"
        val gbleRandString = if (gbleRand == null) "" else "not null"
        val gbleLongTermKeyString = if (gbleLongTermKey == null) "" else "not null"
        return "SharedDeviceInfo{" +
                "connectionType='" + connectionType + '\'' +
                ", unitID=" + unitId +
                ", displayName='" + displayName + '\'' +
                ", partNumber='" + partNumber + '\'' +
                ", productDisplayName='" + productDisplayName + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", imageURL='" + imageUrl + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", gbleEdiv=[" + gbleEdivString +
                "], gbleRand=[" + gbleRandString +
                "], gbleLongTermKey=[" + gbleLongTermKeyString +
                "]" +
                '}'
    }

    /**
     * The field order here is the wire format and must match createFromParcel exactly. Nullable
     * ints are written as a presence flag followed by the value: connectionType 3 becomes 1 then
     * 3, and null becomes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(unitId)
        parcel.writeString(displayName)
        parcel.writeString(partNumber)
        parcel.writeString(productDisplayName)
        parcel.writeString(productNumber)
        parcel.writeString(softwareVersion)
        parcel.writeString(imageUrl)
        parcel.writeString(applicationKey)
        parcel.writeString(macAddress)
        if (connectionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(connectionType)
        }
        parcel.writeByteArray(gbleEdiv)
        parcel.writeByteArray(gbleRand)
        parcel.writeByteArray(gbleLongTermKey)
        parcel.writeByteArray(gbleSecondaryKey)
        parcel.writeParcelable(registeredDevice, i)
        // pairable uses the same flag scheme: after a leading 1, true is stored as 1 and false as
        // 0.
        if (pairable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pairable) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SharedDeviceInfo> {
        /**
         * Reads fields in the order writeToParcel wrote them. The !! reads rely on those strings
         * having been written non-null, which their non-null property types ensure, and byte
         * arrays written as null come back null.
         */
        override fun createFromParcel(parcel: Parcel): SharedDeviceInfo {
            return SharedDeviceInfo(
                unitId = parcel.readLong(),
                displayName = parcel.readString()!!,
                partNumber = parcel.readString()!!,
                productDisplayName = parcel.readString()!!,
                productNumber = parcel.readString()!!,
                softwareVersion = parcel.readString(),
                imageUrl = parcel.readString()!!,
                applicationKey = parcel.readString()!!,
                macAddress = parcel.readString(),
                connectionType = if (parcel.readInt() == 0) null else parcel.readInt(),
                gbleEdiv = parcel.createByteArray(),
                gbleRand = parcel.createByteArray(),
                gbleLongTermKey = parcel.createByteArray(),
                gbleSecondaryKey = parcel.createByteArray(),
                registeredDevice = parcel.readParcelable(SharedDeviceInfo::class.java.classLoader),
                pairable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * Required by Parcelable.Creator so the platform can allocate typed arrays.
         */
        override fun newArray(size: Int): Array<SharedDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Builder class for easier construction of SharedDeviceInfo objects
    class Builder() {
        /**
         * Defaults are a zero id and empty strings for required fields and null for the rest, so
         * build always yields a record even if no setter ran.
         */
        var unitId: Long = 0L
        var displayName: String = ""
        var partNumber: String = ""
        var productDisplayName: String = ""
        var productNumber: String = ""
        var softwareVersion: String? = null
        var imageUrl: String = ""
        var applicationKey: String = ""
        var macAddress: String? = null
        var connectionType: Int? = null
        private var gbleEdiv: ByteArray? = null
        private var gbleRand: ByteArray? = null
        private var gbleLongTermKey: ByteArray? = null
        private var gbleSecondaryKey: ByteArray? = null
        private var registeredDevice: IRegisteredDeviceDto? = null
        private var pairable: Boolean? = null

        /**
         * Copies the identity fields from an existing record but not its MAC address, connection
         * type or keys. Those come only from connectionInfo and stay null when it is null, and
         * pairable starts as null.
         */
        internal constructor(
            other: SharedDeviceInfo,
            connectionInfo: ConnectionInfoDto?
        ) : this() {
            unitId = other.unitId
            partNumber = other.partNumber
            productNumber = other.productNumber
            softwareVersion = other.softwareVersion
            imageUrl = other.imageUrl
            displayName = other.displayName
            productDisplayName = other.productDisplayName
            applicationKey = other.applicationKey
            if (connectionInfo != null) {
                applyConnectionInfo(connectionInfo)
            }
            registeredDevice = other.registeredDevice
        }

        /**
         * Fills the identity fields from the registered device, using an empty string wherever its
         * value is null, and sets softwareVersion to null.
         */
        internal constructor(
            registeredDeviceDto: IRegisteredDeviceDto,
            connectionInfo: ConnectionInfoDto?
        ) : this() {
            unitId = registeredDeviceDto.deviceId
            productNumber = registeredDeviceDto.applicationKey ?: ""
            softwareVersion = null
            partNumber = registeredDeviceDto.partNumber ?: ""
            imageUrl = registeredDeviceDto.imageUrl ?: ""
            displayName = registeredDeviceDto.displayName ?: ""
            productDisplayName = registeredDeviceDto.productDisplayName ?: ""
            applicationKey = registeredDeviceDto.productName ?: ""
            if (connectionInfo != null) {
                applyConnectionInfo(connectionInfo)
            }
            registeredDevice = registeredDeviceDto
        }

        /**
         * Runs the two-argument constructor with no connection info, then copyFrom adds the MAC
         * address, connection type and all keys. The result rebuilds the same record apart from
         * pairable.
         */
        internal constructor(sharedDeviceInfo: SharedDeviceInfo): this(sharedDeviceInfo, null) {
            copyFrom(sharedDeviceInfo)
        }

        /**
         * Overwrites only the version, connection and key fields, leaving identity fields as they
         * were. The arrays are shared with other, not copied.
         */
        fun copyFrom(other: SharedDeviceInfo): Builder {
            softwareVersion = other.softwareVersion
            macAddress = other.macAddress
            connectionType = other.connectionType
            gbleSecondaryKey = other.gbleSecondaryKey
            gbleEdiv = other.gbleEdiv
            gbleRand = other.gbleRand
            gbleLongTermKey = other.gbleLongTermKey
            return this
        }

        /**
         * Clears the three bonding parts so hasGbleKeys turns false on the built record, while the
         * secondary key is kept.
         */
        fun clearGbleKeys(): Builder {
            gbleEdiv = null
            gbleRand = null
            gbleLongTermKey = null
            return this
        }

        /**
         * Null and empty input both map to null rather than an empty array. Malformed Base64 makes
         * Base64.decode throw IllegalArgumentException, which reaches the caller.
         */
        private fun decodeBase64(base64: String?): ByteArray? {
            if (TextUtils.isEmpty(base64)) {
                return null
            }
            return Base64.decode(base64, Base64.DEFAULT)
        }

        fun setGbleSecondaryKeyBase64(base64: String?): Builder {
            gbleSecondaryKey = decodeBase64(base64)
            return this
        }

        /**
         * The MAC address is always replaced, even by null, and a missing type code becomes 2.
         * Bonding keys are replaced only when bonding info exists, so earlier keys survive
         * otherwise. The secondary key is always replaced, and cleared when capabilitiesString is
         * null or empty.
         */
        fun applyConnectionInfo(connectionInfo: ConnectionInfoDto): Builder {
            macAddress = connectionInfo.macAddress
            connectionType = connectionInfo.connectionType?.value ?: 2
            connectionInfo.bondingInfo?.let {
                setGbleKeysBase64(
                    it.encryptionDiversifierBase64,
                    it.randBase64,
                    it.longTermKeyBase64
                )
            }
            return setGbleSecondaryKeyBase64(connectionInfo.capabilitiesString())
        }

        fun setGbleKeys(gbleEdiv: ByteArray?, gbleRand: ByteArray?, gbleLongTermKey: ByteArray?): Builder {
            this.gbleEdiv = gbleEdiv
            this.gbleRand = gbleRand
            this.gbleLongTermKey = gbleLongTermKey
            return this
        }

        /**
         * Each part decodes on its own, so one empty string leaves just that part null and makes
         * hasGbleKeys false.
         */
        fun setGbleKeysBase64(gbleEdiv: String?, gbleRand: String?, gbleLongTermKey: String?): Builder {
            this.gbleEdiv = decodeBase64(gbleEdiv)
            this.gbleRand = decodeBase64(gbleRand)
            this.gbleLongTermKey = decodeBase64(gbleLongTermKey)
            return this
        }

        fun setGbleSecondaryKey(gbleSecondaryKey: ByteArray?): Builder {
            this.gbleSecondaryKey = gbleSecondaryKey
            return this
        }

        /**
         * The only way to set pairable, since every constructor leaves it null.
         */
        fun setPairable(pairable: Boolean): Builder {
            this.pairable = pairable
            return this
        }

        // keeps the higher version when both are numeric, otherwise the first non-null one
        fun mergeSoftwareVersion(newVersion: String?, existingVersion: String? = null): Builder {
            // For example, new "12" and existing "9" give "12", and "012" with "9" also gives "12"
            // because the number is re-rendered. New "beta" with existing "9" keeps "beta", and a
            // null new version keeps "9".
            val newVaultVersion = newVersion?.toIntOrNull()
            val existingVaultVersion = existingVersion?.toIntOrNull()
            softwareVersion = if(newVaultVersion != null && existingVaultVersion != null) {
                maxOf(newVaultVersion, existingVaultVersion).toString()
            } else {
                newVersion ?: existingVersion
            }

            return this
        }

        /**
         * Passes the fields as they stand with no validation. Arrays are handed over by reference,
         * so changing them afterwards also changes the built record.
         */
        fun build(): SharedDeviceInfo {
            return SharedDeviceInfo(
                unitId = unitId,
                displayName = displayName,
                partNumber = partNumber,
                productDisplayName = productDisplayName,
                productNumber = productNumber,
                softwareVersion = softwareVersion,
                imageUrl = imageUrl,
                applicationKey = applicationKey,
                macAddress = macAddress,
                connectionType = connectionType,
                gbleEdiv = gbleEdiv,
                gbleRand = gbleRand,
                gbleLongTermKey = gbleLongTermKey,
                gbleSecondaryKey = gbleSecondaryKey,
                registeredDevice = registeredDevice,
                pairable = pairable
            )
        }
    }
}
