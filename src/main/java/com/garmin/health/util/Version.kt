/*
 * Carries an optional major and minor number through a Parcel, writing each as a 0/1 presence flag
 * followed by the value when present.
 */
package com.garmin.health.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Version
 *
 * carrier for the version's major[.minor] information
 */
data class Version(val major: Int?, val minor: Int?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Version(2, null) writes 1, 2, 0, which is three ints, because a null part writes only
        // its flag.
        if (major == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(major)
        }

        if (minor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minor)
        }
    }

    class VersionCreator : Parcelable.Creator<Version> {
        override fun createFromParcel(source: Parcel): Version {
            // The flag must be read before the value. A 0 means no value int follows, so the next
            // int read is the minor flag.
            val major = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }
            val minor = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }
            return Version(major, minor)
        }

        override fun newArray(size: Int): Array<Version?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Version> = VersionCreator()
    }
}
