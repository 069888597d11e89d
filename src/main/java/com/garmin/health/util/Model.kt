/*
 * Carries a model's part number, software version and description as three nullable strings
 * through a Parcel, and writeToParcel and ModelCreator use the same field order.
 */
package com.garmin.health.util

import android.os.Parcel
import android.os.Parcelable

data class Model(val partNumber: String?, val softwareVersion: String?, val description: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(partNumber)
        dest.writeString(softwareVersion)
        dest.writeString(description)
    }

    class ModelCreator : Parcelable.Creator<Model> {
        /**
         * All three fields are strings, so the read order must match the write order exactly, or
         * values shift between fields without any error.
         */
        override fun createFromParcel(source: Parcel): Model {
            val partNumber = source.readString()
            val version = source.readString()
            val description = source.readString()
            return Model(partNumber, version, description)
        }

        override fun newArray(size: Int): Array<Model?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Model> = ModelCreator()
    }
}
