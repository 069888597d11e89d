/*
 * Describes an update file by part number, optional Version, path and file name, plus an id that
 * defaults to a hash of those four values. writeToParcel puts the Version behind a 0/1 flag and
 * ends with the id. UpdateFileCreator reads them back in that order and hands the Version to
 * Version.CREATOR.
 */
package com.garmin.health.util

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.Identifiable
import java.util.Objects

data class UpdateFile (val partNumber: String?, val version: Version?, val path: String?, val fileName: String?, override val id: Int = Objects.hash(partNumber, version, path, fileName)) : Parcelable, Identifiable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(partNumber)
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            version.writeToParcel(dest, flags)
        }
        dest.writeString(path)
        dest.writeString(fileName)
        dest.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class UpdateFileCreator : Parcelable.Creator<UpdateFile> {
        override fun createFromParcel(source: Parcel): UpdateFile {
            val partNumber = source.readString()
            // A 0 flag means no Version fields follow, so the next string read is the path.
            val version: Version? = if (source.readInt() == 0) {
                null
            } else {
                Version.CREATOR.createFromParcel(source)
            }

            val path = source.readString()
            val fileName = source.readString()
            // The id is taken from the Parcel rather than recomputed, so it stays equal to the
            // sender's value.
            val id = source.readInt()
            return UpdateFile(partNumber, version, path, fileName, id)
        }

        override fun newArray(size: Int): Array<UpdateFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateFile> = UpdateFileCreator()
    }

}
