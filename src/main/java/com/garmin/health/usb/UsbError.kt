/*
 * Broad categories for where a USB sync failed. They serve as the reason carried by
 * GarminUsbException and can be sent in a Parcel by constant name.
 */
package com.garmin.health.usb

import android.os.Parcel
import android.os.Parcelable

/**
 * Error types indicating, in broad terms, where something went wrong in the USB syncing process.
 */
public enum class UsbError : Parcelable {

    /**
     * Something went wrong, but we can't categorize it
     */
    OTHER,

    /**
     * We were already in the middle of a sync
     */
    SYNC_ALREADY_IN_PROGRESS,

    /**
     * The SDK is not currently initialized.
     */
    SDK_NOT_INITIALIZED,

    /**
     * The device we connected to does not seem to have been previously paired
     */
    DEVICE_NOT_PREVIOUSLY_PAIRED,

    /**
     * Synced data failed to be processed
     */
    SYNC_PROCESSING_FAILED,

    /**
     * The sync with the device failed to initialize
     */
    SYNC_INITIALIZATION_FAILED,

    /**
     * An error occurred when copying data off the device
     */
    FILE_TRANSFER_FAILED,

    /**
     * Something went wrong when we tried to save the processed data.
     */
    DATA_PERSISTENCE_ERROR,

    /**
     * Something went wrong when we tried to delete files from the watch.
     */
    FILE_DELETION_ERROR,

    /**
     * Something went wrong when we tried to read the list of files available on the watch.
     */
    FILE_ENUMERATION_ERROR,

    /**
     * Something went wrong when we tried to upload files to the watch.
     */
    FILE_UPLOAD_ERROR,

    /**
     * The device is not supported.
     */
    DEVICE_NOT_SUPPORTED;

    override fun describeContents(): Int = 0

    /**
     * Writes the constant's name rather than its ordinal, so reordering the constants keeps
     * parcels readable. Renaming a constant does not.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UsbError> = object : Parcelable.Creator<UsbError> {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and !!
            // throws when the parcel holds a null string. For example, the string OTHER gives
            // OTHER.
            override fun createFromParcel(source: Parcel): UsbError = UsbError.valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<UsbError?> = arrayOfNulls(size)
        }
    }
}
