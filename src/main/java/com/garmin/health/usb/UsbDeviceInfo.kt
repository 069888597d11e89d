/*
 * Snapshot of a USB device's version, unit id, USB id, product number and model name that can be
 * sent in a Parcel. One constructor copies the values from a GarminUsbFileTransfer, and the other
 * reads them back from a parcel. The parcel order in writeToParcel and the Parcel constructor must
 * match.
 */
package com.garmin.health.usb

import android.os.Parcel
import android.os.Parcelable

import com.garmin.health.GarminUsbFileTransfer

public class UsbDeviceInfo : Parcelable {
    /**
     * Reads version, unit id, USB id, product number and model name in the order writeToParcel
     * writes them. Changing one side alone misaligns every later field.
     */
    public constructor(source: Parcel) {
        this.version = source.readString()
        this.garminUnitId = source.readLong()
        this.usbId = source.readInt()
        this.productNumber = source.readString()
        this.modelName = source.readString()
    }

    /**
     * Each value is read once from the transfer object here and stored in a val, so later changes
     * on that object are not reflected.
     */
    public constructor(usbDeviceInterface: GarminUsbFileTransfer) {
        this.usbId = usbDeviceInterface.usbId()
        this.version = usbDeviceInterface.version()
        this.garminUnitId = usbDeviceInterface.garminUnitId()
        this.productNumber = usbDeviceInterface.productNumber()
        this.modelName = usbDeviceInterface.modelName()
    }

    public val version: String?
    public val garminUnitId: Long
    public val usbId: Int
    /**
     * The product number is also read by the device manager's USB unit id lookup; the model name is
     * used only when writing and reading the parcel.
     */
    public val productNumber: String?
    private val modelName: String?

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeLong(garminUnitId)
        dest.writeInt(usbId)
        dest.writeString(productNumber)
        dest.writeString(modelName)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UsbDeviceInfo> = object : Parcelable.Creator<UsbDeviceInfo> {
            override fun createFromParcel(source: Parcel): UsbDeviceInfo = UsbDeviceInfo(source)
            override fun newArray(size: Int): Array<UsbDeviceInfo?> = arrayOfNulls(size)
        }
    }
}
