/*
 * Holds one scan result that implements ScannedDevice and can be sent through a Parcel.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order. Booleans
 * are written as 1 or 0, and each nullable number is preceded by a 1 or 0 flag that says whether
 * it is present.
 */
package com.garmin.health

import android.os.Parcel
import android.os.Parcelable

data class ScannedBleDevice(
    override val address: String,
    override val friendlyName: String?,
    override val productNumber: String,
    override val deviceModel: DeviceModel?,
    override val bondState: Int,
    override val isInPairMode: Boolean,
    val isGcmDevice: Boolean,
    override val serviceData: Int?,
    override val deviceId: Long?,
    override val pin: String?,
    override val rssi: Int?
) : ScannedDevice {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(friendlyName)
        out.writeString(productNumber)
        out.writeParcelable(deviceModel, flags)
        out.writeInt(bondState)
        out.writeInt(if (isInPairMode) 1 else 0)
        out.writeInt(if (isGcmDevice) 1 else 0)
        // When the value is null, only 0 is written. Otherwise the inner block writes 1 and
        // returns the value, and the outer writeInt then writes it; for example, 42 writes 1 and
        // then 42.
        serviceData.let { out.writeInt(if (it == null) 0 else { out.writeInt(1); it }) }
        deviceId.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(it) } }
        out.writeString(pin)
        rssi.let { out.writeInt(if (it == null) 0 else { out.writeInt(1); it }) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScannedBleDevice> {
            // address and productNumber are read with !!, so a null in either position throws a
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): ScannedBleDevice = ScannedBleDevice(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(ScannedBleDevice::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<ScannedBleDevice?> = arrayOfNulls(size)
        }
    }
}
