/*
 * Carries a data type name and an optional list of file locations across a Parcel, along with an
 * id that defaults to a hash of both. The creator must read the name, list flag, count, entries
 * and id in the same order writeToParcel writes them, and it passes each entry to
 * FileLocation.CREATOR.
 */
package com.garmin.health.util

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.Identifiable
import java.util.Objects

/**
 * Data Type carriers and metadata
 */
data class DataType(val name: String?, val files: List<FileLocation>?, override val id: Int = Objects.hash(name, files)) : Parcelable, Identifiable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Flag 0 marks a null list and 1 a present one, so an empty list stays distinct from null:
        // an empty list writes 1 and then a count of 0.
        if (files == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(files.size)
            for (file in files) {
                file.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DataTypeCreator : Parcelable.Creator<DataType> {
        override fun createFromParcel(source: Parcel): DataType {
            val name = source.readString()
            val filePresent = source.readInt()
            val files: ArrayList<FileLocation>?
            if (filePresent == 0) {
                files = null
            } else {
                val fileSize = source.readInt()
                files = ArrayList<FileLocation>(fileSize)
                for (i in 0 until fileSize) {
                    files.add(FileLocation.CREATOR.createFromParcel(source))
                }
            }
            // The stored id is passed through rather than rehashed, so it survives even where it
            // no longer matches name and files, as after copy(name = ...).
            val id = source.readInt()
            return DataType(name, files, id)
        }

        override fun newArray(size: Int): Array<DataType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataType> = DataTypeCreator()
    }

}
