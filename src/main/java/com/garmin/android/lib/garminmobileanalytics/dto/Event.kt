/*
 * Bundles a unit, the client, a result string, a bonding type and a background flag, plus optional
 * network, error, sync and connection details, into one Parcelable event. writeToParcel flattens
 * nested objects and fields in a fixed order and puts an int presence flag before each optional
 * nested object and before the connection value. EventCreator reads them back in that same
 * sequence, so any change to the write order must be mirrored in createFromParcel.
 */
package com.garmin.android.lib.garminmobileanalytics.dto

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Event(
    @SerializedName("UnitInfo") var unitInfo: UnitInfo,
    @SerializedName("ClientInfo") var clientInfo: ClientInfo,
    @SerializedName("Result") var result: String,
    @SerializedName("BondingType") var bondingType: String,
    @SerializedName("IsBackground") var isBackground: Boolean,
    @SerializedName("NetworkInfo") var networkInfo: NetworkInfo? = null,
    @SerializedName("ErrorInfo") var errorInfo: ErrorInfo? = null,
    @SerializedName("SyncDetail") var syncInfo: String? = null,
    @SerializedName("ConnectionDuration") var connectionStart: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        unitInfo.writeToParcel(
            out,
            flags
        )
        clientInfo.writeToParcel(
            out,
            flags
        )
        out.writeString(result)
        out.writeString(bondingType)
        // The flag travels as 1 or 0 and is read back as true for any nonzero int.
        out.writeInt(if (isBackground) 1 else 0)
        if (networkInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            networkInfo?.writeToParcel(
                out,
                flags
            )
        }
        if (errorInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            errorInfo?.writeToParcel(
                out,
                flags
            )
        }
        // syncInfo needs no presence flag because writeString accepts null and readString returns
        // it.
        out.writeString(syncInfo)
        if (connectionStart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            connectionStart?.let { out.writeLong(it) }
        }
    }

    class EventCreator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // Kotlin evaluates these arguments left to right, which keeps the reads aligned with
            // the writes. For example, an event with no network info but with an error reads a 0,
            // then a 1 followed by the five strings of ErrorInfo.
            return Event(
                UnitInfo.CREATOR.createFromParcel(parcel),
                ClientInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else NetworkInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ErrorInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = EventCreator()
    }
}
