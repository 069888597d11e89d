/*
 * Describes a device by its optional model, an id string, the data types it stores and the update
 * files it can take, all packed into one Parcel. Each nullable part is written as a 0/1 presence
 * flag. Lists then add a count and their entries, and each entry writes itself through Model,
 * DataType or UpdateFile. DeviceCreator must read the parts in the same order (model, id, data
 * types, update files) because the Parcel carries no field names.
 */
package com.garmin.health.util

import android.os.Parcel
import android.os.Parcelable

data class Device(
    val model : Model?,
    val id: String?,
    val massStorage: List<DataType>?,
    val updateFiles: List<UpdateFile>?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (model == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            model.writeToParcel(dest, flags)
        }

        dest.writeString(id)

        // A null list writes only 0, while a list of two DataTypes writes 1, then 2, then each
        // entry's own fields.
        if (massStorage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(massStorage.size)
            for (type in massStorage) {
                type.writeToParcel(dest, flags)
            }
        }

        if (updateFiles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(updateFiles.size)
            for (update in updateFiles) {
                update.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class DeviceCreator : Parcelable.Creator<Device> {
        override fun createFromParcel(source: Parcel): Device {
            val nullModel = source.readInt()
            // Reading stops at the flag when it is 0, because no Model fields follow a 0 in the
            // Parcel.
            val model: Model? = if (nullModel == 0) {
                null
            } else {
                Model.CREATOR.createFromParcel(source)
            }

            val id = source.readString()

            val nullDataTypes = source.readInt()
            val dataTypes: ArrayList<DataType>?
            if (nullDataTypes == 0) {
                dataTypes = null
            } else {
                val dtSize = source.readInt()
                dataTypes = ArrayList<DataType>(dtSize)
                for (i in 0 until dtSize) {
                    dataTypes.add(DataType.CREATOR.createFromParcel(source))
                }
            }

            val nullUpdateFiles = source.readInt()
            val updateFiles: ArrayList<UpdateFile>?
            if (nullUpdateFiles == 0) {
                updateFiles = null
            } else {
                // Reuses the name dtSize, but here it holds the count of update files, read just
                // after their presence flag.
                val dtSize = source.readInt()
                updateFiles = ArrayList<UpdateFile>(dtSize)
                for (i in 0 until dtSize) {
                    updateFiles.add(UpdateFile.CREATOR.createFromParcel(source))
                }
            }

            return Device(model, id, dataTypes, updateFiles)
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = DeviceCreator()
    }
}
