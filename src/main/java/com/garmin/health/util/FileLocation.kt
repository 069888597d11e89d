/*
 * Holds five nullable strings that locate a file and give the direction it moves. It flattens them
 * into a Parcel as five strings in declaration order.
 */
package com.garmin.health.util

import android.os.Parcel
import android.os.Parcelable

data class FileLocation(val path: String?, val baseName: String?, val fileExtension: String?, val identifier: String?, val transferDirection: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(path)
            writeString(baseName)
            writeString(fileExtension)
            writeString(identifier)
            writeString(transferDirection)
        }
    }

    class FileLocationCreator : Parcelable.Creator<FileLocation> {

        /**
         * Reads back in the order writeToParcel writes: path, base name, extension, identifier,
         * transfer direction. All five are strings, so a swapped pair would silently land in the
         * wrong fields.
         */
        override fun createFromParcel(source: Parcel): FileLocation {
            val path = source.readString()
            val baseName = source.readString()
            val extension = source.readString()
            val identifier = source.readString()
            val transferDirection = source.readString()
            return FileLocation(path, baseName, extension, identifier, transferDirection)
        }

        override fun newArray(size: Int): Array<FileLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileLocation> = FileLocationCreator()
    }
}
