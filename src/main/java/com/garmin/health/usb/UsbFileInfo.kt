/*
 * Describes one file on a USB device by id, size, name and DataType, and can be sent in a Parcel.
 * It is built from an MtpObjectInfo or a StorageFile. ParcelCreator reads id, size, name and then
 * the DataType's own fields in the order that writeToParcel writes them.
 */
package com.garmin.health.usb

import android.mtp.MtpObjectInfo
import android.os.Parcel
import android.os.Parcelable

import com.garmin.health.StorageFile
import com.garmin.health.util.DataType

public data class UsbFileInfo(
    public val id: Int,
    public val size: Int,
    public val name: String?,
    public val dataType: DataType,
) : Parcelable {

    /**
     * mtpObjectInfo must not be null, because !! throws NullPointerException otherwise. The id is
     * the MTP object handle and the size is its compressedSize.
     */
    public constructor(dataType: DataType, mtpObjectInfo: MtpObjectInfo?) : this(
        mtpObjectInfo!!.objectHandle,
        mtpObjectInfo.compressedSize,
        mtpObjectInfo.name,
        dataType,
    )

    /**
     * The id is taken from childCount, and the Long size is narrowed with toInt, which keeps only
     * its low 32 bits.
     */
    public constructor(dataType: DataType, usbFile: StorageFile) : this(
        usbFile.childCount,
        usbFile.size.toInt(),
        usbFile.name,
        dataType,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(size)
        out.writeString(name)
        // DataType writes its own fields, and DataType.CREATOR reads them back after the name in
        // ParcelCreator, so this position must match on both sides.
        dataType.writeToParcel(out, flags)
    }

    public class ParcelCreator : Parcelable.Creator<UsbFileInfo> {
        override fun createFromParcel(`in`: Parcel): UsbFileInfo {
            return UsbFileInfo(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString(),
                DataType.CREATOR.createFromParcel(`in`),
            )
        }

        override fun newArray(size: Int): Array<UsbFileInfo?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UsbFileInfo> = ParcelCreator()
    }
}
