/*
 * Holds five float coefficients, a1, a2, b0, b1 and b2, under matching Gson names, and carries
 * them through a Parcel. ActigraphyConfiguration nests a list of these in its own parcel through
 * the CREATOR companion, which rebuilds each entry with the parcel constructor.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * IIRFilter description.
 */
class IIRFilterSpecification(@SerializedName("a1") val a1: Float,
                             @SerializedName("a2") val a2: Float,
                             @SerializedName("b0") val b0: Float,
                             @SerializedName("b1") val b1: Float,
                             @SerializedName("b2") val b2: Float) : Parcelable {

     /** writeToParcel
     *
     * @param parcel Parcel object
     * @param flags Parcel flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order a1, a2, b0, b1, b2 must match the five reads in the parcel constructor,
        // because a Parcel stores values by position, not by name.
        parcel.writeFloat(this.a1)
        parcel.writeFloat(this.a2)
        parcel.writeFloat(this.b0)
        parcel.writeFloat(this.b1)
        parcel.writeFloat(this.b2)
    }

    constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()
            ) {
    }

    /**
     * @return 0
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR object for use when re-creating the object from the parcel
     */
    companion object CREATOR: Parcelable.Creator<IIRFilterSpecification> {

        /**
         * Create [IIRFilterSpecification] object from a given [Parcel]
         *
         * @param parcel [Parcel]
         * @return [IIRFilterSpecification] object
         */
        override fun createFromParcel(parcel: Parcel): IIRFilterSpecification {
            // Called for every list element when ActigraphyConfiguration calls
            // createTypedArrayList.
            return IIRFilterSpecification(parcel)
        }

        /**
         * @param size Array Parcelable Size
         * @return Array of [IIRFilterSpecification]
         */
        override fun newArray(size: Int): Array<IIRFilterSpecification?> {
            return arrayOfNulls(size)
        }
    }
}
