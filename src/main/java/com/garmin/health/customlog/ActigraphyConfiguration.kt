/*
 * Holds actigraphy settings that can be built from an HSAProto.HSAActigraphyConfig, serialized by
 * Gson, or sent through a Parcel. The three thresholds and the filter flag are nullable, so
 * writeToParcel encodes null as a sentinel int and the private Parcel extensions in the companion
 * decode it back. The filter list is nested as IIRFilterSpecification parcelables. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them: the three
 * thresholds, then the filter list, then the flag.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable

import com.garmin.health.proto.HSAProto
import com.google.gson.annotations.SerializedName

/**
 * Description of actigraphy
 *
 * @property zeroCrossingThreshold Integer threshold in milli-g units
 * @property timeAboveThreshold_threshold Integer threshold in milli-g units
 * @property energyThreshold Integer threshold in milli-g units
 * @property iirFilterSpecificationList [IIRFilterSpecification] list
 * @property filterBeforeMagnitude  If true then filter is applied to samples from x, y, and z sensors before calculating magnitude
 */
class ActigraphyConfiguration(@SerializedName("zero_crossing_threshold") val zeroCrossingThreshold: Int?,
                              @SerializedName("time_above_threshold") val timeAboveThreshold_threshold: Int?,
                              @SerializedName("energy_threshold") val energyThreshold: Int?,
                              @SerializedName("iir_filter_specification") val iirFilterSpecificationList: List<IIRFilterSpecification>,
                              @SerializedName("filter_before_mag") val filterBeforeMagnitude: Boolean?) : Parcelable {

    /**
     * Converts from proto to Kotlin object
     *
     * @param config [HSAProto.HSAActigraphyConfig]
     */
    constructor(config: HSAProto.HSAActigraphyConfig) : this(config.zcrossThresholdMg,
            config.tatThresholdMg,
            config.energyThresholdMg,
            config.filterList.map { IIRFilterSpecification(it.a1, it.a2, it.b0, it.b1, it.b2)},
            config.filterBeforeMag)

    /**
     * Sets every field to null and the filter list to empty; it is reached only through
     * createBlankActigraphyConfiguration.
     */
    private constructor():this(null,null,null,listOf(),null)

    private constructor(parcel: Parcel) : this(
            parcel.readNullableInt(),
            parcel.readNullableInt(),
            parcel.readNullableInt(),
            parcel.readIirFilterSpecifications(),
            parcel.readNullableBoolean()
    )

    /**
     * writeToParcel
     *
     * @param parcel Parcel object
     * @param flags Parcel flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Int.MIN_VALUE stands for null, so a threshold of exactly Int.MIN_VALUE cannot be told
        // apart from an absent one and reads back as null.
        parcel.writeInt(this.zeroCrossingThreshold ?: Int.MIN_VALUE)
        parcel.writeInt(this.timeAboveThreshold_threshold ?: Int.MIN_VALUE)
        parcel.writeInt(this.energyThreshold ?: Int.MIN_VALUE)
        parcel.writeTypedList(iirFilterSpecificationList)
        // The flag is written as 1 for true, 0 for false and -1 for null; readNullableBoolean maps
        // 1 and 0 back and turns any other int, such as -1, into null.
        val valueToWrite =  this.filterBeforeMagnitude?.let {  if(it) { 1 }else { 0 } } ?: -1
        parcel.writeInt(valueToWrite)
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
    companion object CREATOR: Parcelable.Creator<ActigraphyConfiguration> {

        /**
         * @return [ActigraphyConfiguration] blank configuration
         */
        fun createBlankActigraphyConfiguration() : ActigraphyConfiguration {
            return ActigraphyConfiguration()
        }

        private fun Parcel.readNullableInt(): Int? {
            val value = readInt()
            // This mirrors the sentinel in writeToParcel: a null written as Int.MIN_VALUE comes
            // back here as null, while a written 250 comes back as 250.
            return if (value == Int.MIN_VALUE) {
                null
            }else {
                value
            }
        }

        private fun Parcel.readNullableBoolean():Boolean? {
            return when(readInt()){
                0 -> {
                    false
                }
                1 -> {
                    true
                }
                else ->{
                    null
                }
            }
        }

        private fun Parcel.readIirFilterSpecifications(): List<IIRFilterSpecification> {
            // If the parcel yields no list, an empty list is used, so the non-null
            // iirFilterSpecificationList property always has a value.
            return createTypedArrayList(IIRFilterSpecification) ?: arrayListOf()
        }

        /**
         * Create [ActigraphyConfiguration] object from a given [Parcel]
         *
         * @param parcel [Parcel]
         * @return [ActigraphyConfiguration] object
         */
        override fun createFromParcel(parcel: Parcel): ActigraphyConfiguration {
            return ActigraphyConfiguration(parcel)
        }

        /**
         * @param size Array Parcelable Size
         * @return Array of [ActigraphyConfiguration]
         */
        override fun newArray(size: Int): Array<ActigraphyConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
