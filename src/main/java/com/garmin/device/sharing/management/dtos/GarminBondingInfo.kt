/*
 * Holds three optional Base64 strings for a bonded link: a diversifier, a random value and a
 * long-term key, each also readable as decoded bytes. The byte accessors decode on every call and
 * keep no state. Parceling writes the three strings in a fixed order with no presence markers,
 * because writeString and readString carry null themselves. ConnectionInfoDto embeds this record
 * inline and relies on that same layout.
 */
package com.garmin.device.sharing.management.dtos

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.Base64Codec

/**
 * A model representing the Garmin bonding information.
 *
 * @param encryptionDiversifierBase64 a diversifier used by the central to lookup the encryption keys; Base64
 * @param randBase64 a random value used by the central to lookup the encryption keys; Base64
 * @param longTermKeyBase64 a key used to encrypt the link; Base64
 */
data class GarminBondingInfo(
    @field:SerializedName("encryptionDiversifier") val encryptionDiversifierBase64: String?,
    @field:SerializedName("rand") val randBase64: String?,
    @field:SerializedName("longTermKey") val longTermKeyBase64: String?
) : Parcelable {

    /**
     * Is the bonding information complete or has any field missing?
     * @return true if all fields are available, false otherwise
     */
    fun isComplete() = encryptionDiversifierBase64 != null && randBase64 != null && longTermKeyBase64 != null

    /**
     * The diversifier used by the central to lookup the encryption keys as a byte array.
     * @return the diversifier used by the central to lookup the encryption keys.
     */
    fun encryptionDiversifierBytes(): ByteArray? {
        // isComplete checks only that the strings are non-null, not that they decode, so callers
        // of these byte accessors must still handle a null result.
        return Base64Codec.decodeOrNull(encryptionDiversifierBase64)
    }

    /**
     * The diversifier used by the central to lookup the encryption keys as a Base 64 String.
     * @return the diversifier encoded as a Base 64 String.
     */
    fun encryptionDiversifierBase64(): String? {
        return encryptionDiversifierBase64
    }

    /**
     * The key used to encrypt the link as byte array.
     * @return encryption key used to encrypt the link.
     */
    fun longTermKeyBytes(): ByteArray? {
        // Uses the same decode-per-call pattern as the diversifier, so the key is only ever held
        // here as Base64 text.
        return Base64Codec.decodeOrNull(longTermKeyBase64)
    }

    /**
     * The key used to encrypt the link as a Base 64 String.
     * @return encryption key used to encrypt the link encoded as a Base 64 String.
     */
    fun longTermKeyBase64(): String? {
        return longTermKeyBase64
    }

    /**
     * The random value used when establishing the pairing relationship.
     * @return the random value used when establishing the pairing relationship.
     */
    fun randBytes(): ByteArray? {
        return Base64Codec.decodeOrNull(randBase64)
    }

    /**
     * The random value used when establishing the pairing relationship.
     * @return The random value used when establishing the pairing relationship encoded as a Base 64 String.
     */
    fun randBase64(): String? {
        return randBase64
    }

    override fun describeContents(): Int = 0

    /**
     * The order is diversifier, rand, then long-term key. For example, a record missing rand
     * writes string, null, string and reads back with rand null, so isComplete stays false after a
     * round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(encryptionDiversifierBase64)
        out.writeString(randBase64)
        out.writeString(longTermKeyBase64)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarminBondingInfo> = GarminBondingInfoCreator()
    }

    class GarminBondingInfoCreator : Parcelable.Creator<GarminBondingInfo> {
        override fun createFromParcel(source: Parcel): GarminBondingInfo {
            // The three readString calls, in constructor argument order, mirror writeToParcel
            // exactly. Reordering either side would silently swap the fields rather than fail.
            return GarminBondingInfo(
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<GarminBondingInfo?> = arrayOfNulls(size)
    }
}
