/*
 * Carries one device link's MAC address, Base64-encoded capability bits, optional bonding keys and
 * optional link type, and moves them across Android Parcels. writeToParcel and
 * ConnectionInfoDtoCreator.createFromParcel must handle the fields in exactly the same order. Each
 * of the two nullable fields is preceded by an int marker, 0 for absent and 1 for present, before
 * its payload.
 */
package com.garmin.device.sharing.management.dtos

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.Base64Codec
import com.garmin.health.LinkType

/**
 * A DTO containing device connection information
 * @param macAddress MAC address of device
 * @param capabilitiesBase64 base64 string of the capabilities
 * @param bondingInfo bonding information with the device
 * @param connectionType type of the connection, if known
 */
data class ConnectionInfoDto(
    @field:SerializedName("macAddress") val macAddress: String,
    @field:SerializedName("capabilitiesBitmask") val capabilitiesBase64: String,
    @field:SerializedName("androidGarminBonding") val bondingInfo: GarminBondingInfo?,
    @field:SerializedName("connectionType") val connectionType: LinkType? = null
) : Parcelable {

    /**
     * Returns device MAC address.
     */
    fun macAddress(): String = macAddress

    /**
     * Returns the capabilities encoded as a Base64 String.
     * @return capabilities encoded as a Base64 String.
     */
    fun capabilitiesString(): String = capabilitiesBase64

    /**
     * Returns the capabilities bytes for this link.
     * @return the capabilities bytes for this link.
     */
    fun capabilityBytes(): ByteArray? {
        // Nothing is cached, so every call decodes the stored Base64 string again.
        return Base64Codec.decodeOrNull(capabilitiesBase64)
    }

    fun bondingInfo(): GarminBondingInfo? = bondingInfo

    fun connectionType(): LinkType? = connectionType

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(macAddress)
        out.writeString(capabilitiesBase64)
        // Bonding info is written inline rather than as a nested Parcelable with a class name, so
        // its three strings follow the 1 directly and the creator must read them through
        // GarminBondingInfo.CREATOR.
        if (bondingInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bondingInfo.writeToParcel(out, flags)
        }
        if (connectionType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Only the constant's name is written. createFromParcel resolves it with valueOf,
            // which throws if the reading side has no constant of that name.
            out.writeString(connectionType.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionInfoDto> = ConnectionInfoDtoCreator()
    }

    class ConnectionInfoDtoCreator : Parcelable.Creator<ConnectionInfoDto> {
        override fun createFromParcel(source: Parcel): ConnectionInfoDto {
            // Arguments are evaluated left to right, matching the write order. For example, absent
            // bonding with a link type reads as string, string, 0, 1, name.
            return ConnectionInfoDto(
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else GarminBondingInfo.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) LinkType.valueOf(source.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<ConnectionInfoDto?> = arrayOfNulls(size)
    }
}
