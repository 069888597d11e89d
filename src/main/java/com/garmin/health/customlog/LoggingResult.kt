/*
 * Holds the lists of health samples logged on a device, one nullable list per kind, and moves them
 * between three forms: a legacy result, an Android Parcel and a builder. Each constructor sets all
 * fourteen lists exactly once. The legacy constructor converts each legacy record through the
 * matching CustomLogBuilder fill method. The parcel constructor reads the lists back in the same
 * order writeToParcel writes them, then restores base-class state, and the builder constructor
 * takes the builder's lists as they are. Callers read the lists through read-only properties and
 * can ask for accelerometer data resampled at a chosen frequency.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.CustomLogBuilder
import com.garmin.health.InterpolationFrequency

/**
 * Combines the per-kind sample lists with the state kept by LoggingResultBase; hasData and the
 * parcel methods also consult or carry that base state.
 */
class LoggingResult : LoggingResultBase, Parcelable {

    /**
     * A list is null when its source gave nothing, such as a null legacy result or an unset
     * builder field, and empty when a legacy result existed but held no entries of that kind.
     */
    @SerializedName("logged_bbi_data")
    private val bbiList: List<LoggedBBIData>?

    @SerializedName("logged_heart_rate_data")
    private val heartRateList: List<LoggedHeartRateData>?

    @SerializedName("logged_zero_crossing_data")
    private val zeroCrossingList: List<LoggedZeroCrossingData>?

    @SerializedName("logged_stress_data")
    private val stressList: List<LoggedStressData>?

    @SerializedName("logged_step_data")
    private val stepList: List<LoggedStepData>?

    @SerializedName("logged_spo2_data")
    private val spo2List: List<LoggedSpo2Data>?

    @SerializedName("logged_respiration_data")
    private val respirationList: List<LoggedRespirationData>?

    @SerializedName("logged_accelerometer_data")
    private val accelerometerList: List<LoggedAccelerometerData>?

    @SerializedName("logged_gyroscope_data")
    private val gyroscopeList: List<LoggedGyroscopeData>?

    @SerializedName("logged_actigraphy_data")
    private val actigraphyList: List<LoggedActigraphyData>?

    @SerializedName("logged_enhanced_bbi")
    private val enhancedBBIList: List<LoggedEnhancedBBIData>?

    @SerializedName("logged_skin_temperature")
    private val skinTemperatureList: List<LoggedSkinTemperatureData>?

    @SerializedName("logged_wrist_status_data")
    private val wristStatusList: List<LoggedWristStatusData>?

    @SerializedName("logging_event_data")
    private val loggingEventList: List<LoggingEventData>?

    val loggedAccelerometerList: List<LoggedAccelerometerData>?
        get() = accelerometerList

    /**
     * A null legacy result leaves every list null; a non-null one gives every list, even those it
     * has no data for, a fresh ArrayList that is then filled.
     */
    constructor(legacyResult: LegacyLoggingResult?) {
        // The lists must be created before the forEach calls below, because each add goes through
        // a cast of the field back to ArrayList.
        if (legacyResult != null) {
            bbiList = ArrayList<LoggedBBIData>()
            zeroCrossingList = ArrayList()
            heartRateList = ArrayList()
            stressList = ArrayList()
            stepList = ArrayList()
            spo2List = ArrayList()
            respirationList = ArrayList()
            accelerometerList = ArrayList()
            gyroscopeList = ArrayList()
            actigraphyList = ArrayList()
            enhancedBBIList = ArrayList()
            skinTemperatureList = ArrayList()
            wristStatusList = ArrayList()
            loggingEventList = ArrayList()

            // The fields are declared as read-only List, so each one is cast back to the ArrayList
            // created above in order to append the converted records.
            legacyResult.hrvList.forEach { (bbiList as ArrayList<LoggedBBIData>).add(CustomLogBuilder.fillBbi(it.macAddress, it.timestampMs, it.beatBeatInterval)) }
            // Each legacy field is passed positionally to its fill method, so the argument order
            // must match that method's parameter order.
            legacyResult.zeroCrossingList.forEach { (zeroCrossingList as ArrayList<LoggedZeroCrossingData>).add(CustomLogBuilder.fillZeroCrossing(it.macAddress, it.timestamp, it.timeElapsed, it.energyTotal, it.zeroCrossingCount, it.deadband)) }
            legacyResult.heartRateList.forEach { (heartRateList as ArrayList<LoggedHeartRateData>).add(CustomLogBuilder.fillHeartRate(it.macAddress, it.timestamp, it.heartRate, it.stateOrdinal)) }
            legacyResult.stressList.forEach { (stressList as ArrayList<LoggedStressData>).add(CustomLogBuilder.fillStress(it.macAddress, it.timestamp, it.stressScore)) }
            legacyResult.stepList.forEach { (stepList as ArrayList<LoggedStepData>).add(CustomLogBuilder.fillSteps(it.macAddress, it.startTimestamp, it.endTimestamp, it.stepCount, it.totalSteps)) }
            legacyResult.pulseOxList.forEach { (spo2List as ArrayList<LoggedSpo2Data>).add(CustomLogBuilder.fillSpo2(it.macAddress, it.timestamp, it.pulseOx)) }
            legacyResult.respirationList.forEach { (respirationList as ArrayList<LoggedRespirationData>).add(CustomLogBuilder.fillRespiration(it.macAddress, it.timestamp, it.respirationValue)) }
            legacyResult.actigraphyList.forEach { (actigraphyList as ArrayList<LoggedActigraphyData>).add(CustomLogBuilder.fillActigraphy(it.macAddress, it.startTimestamp, it.endTimestamp, it.durationMs, it.intensity, it.sampleCount, it.activityType)) }
            legacyResult.enhancedBBIList.forEach { (enhancedBBIList as ArrayList<LoggedEnhancedBBIData>).add(CustomLogBuilder.fillEnhancedBbi(it.macAddress, it.timestamp, it.count, it.level)) }
            (wristStatusList as ArrayList<LoggedWristStatusData>).addAll(legacyResult.wristStatusList.mapNotNull { CustomLogBuilder.fillWristStatus(it.macAddress, it.timestamp, it.status) })
            // Wrist-status entries use mapNotNull, so a fill call that returns null drops that
            // record instead of adding a null element.
            legacyResult.skinTemperatureList.forEach { (skinTemperatureList as ArrayList<LoggedSkinTemperatureData>).add(CustomLogBuilder.fillSkinTemperature(it.macAddress, it.timestamp, it.temperature, it.flags)) }
            (loggingEventList as ArrayList<LoggingEventData>).addAll(legacyResult.wristStatusList.mapNotNull { CustomLogBuilder.fillLoggingEvent(it.macAddress, it.timestamp, it.status) })
            // Accelerometer data arrives as batches of samples that share one mac address; every
            // sample is flattened into a single list, tagged with its batch's address.
            legacyResult.rawAccelerometerList.forEach {
                // The address is copied into a local before the inner loop because the inner
                // lambda's implicit it shadows the outer batch.
                val macAddress = it.macAddress
                it.rawAccelerometerSampleList.forEach {
                    (accelerometerList as ArrayList<LoggedAccelerometerData>).add(CustomLogBuilder.fillAccelerometer(macAddress, it.x, it.y, it.z, it.timestampMs, it.millisecondFraction))
                }
            }
            // Gyroscope batches are flattened the same way, so one legacy batch of N samples
            // yields N entries in gyroscopeList.
            legacyResult.rawGyroscopeList.forEach {
                val macAddress = it.macAddress
                it.rawGyroscopeSampleList.forEach {
                    (gyroscopeList as ArrayList<LoggedGyroscopeData>).add(CustomLogBuilder.fillGyroscope(macAddress, it.x, it.y, it.z, it.timestampMs, it.millisecondFraction))
                }
            }
        } else {
            // With no legacy input, every list stays null, so hasData falls back to the base class
            // alone.
            bbiList = null
            zeroCrossingList = null
            heartRateList = null
            stressList = null
            stepList = null
            spo2List = null
            respirationList = null
            accelerometerList = null
            gyroscopeList = null
            actigraphyList = null
            enhancedBBIList = null
            skinTemperatureList = null
            wristStatusList = null
            loggingEventList = null
        }
    }

    /**
     * Returns the accelerometer samples either as stored or, when a frequency is given, as
     * produced by the CREATOR's interpolateList at that frequency using the fixed
     * interpolationScale of 1.0.
     */
    @Throws(Exception::class)
    fun getLoggedAccelerometerList(frequencyToInfer: InterpolationFrequency?): List<LoggedAccelerometerData>? {
        // A null frequency means no resampling is wanted.
        return if (frequencyToInfer != null) {
            // The interpolated result is cast to List<LoggedAccelerometerData>; the stored list is
            // passed as-is, even when it is null.
            LoggedAccelerometerData.CREATOR.interpolateList(accelerometerList,
                    frequencyToInfer.frequency,
                    interpolationScale) as List<LoggedAccelerometerData>
        } else {
            // Returns the same list instance held by this object, not a copy.
            accelerometerList
        }
    }

    /**
     * Reads the lists in exactly the order writeToParcel writes them. Android stores a null list
     * as a length of -1, and createTypedArrayList turns that back into null, so the difference
     * between null and empty survives the round trip.
     */
    constructor(`in`: Parcel) {
        bbiList = `in`.createTypedArrayList(LoggedBBIData.CREATOR)
        heartRateList = `in`.createTypedArrayList(LoggedHeartRateData.CREATOR)
        zeroCrossingList = `in`.createTypedArrayList(LoggedZeroCrossingData.CREATOR)
        stressList = `in`.createTypedArrayList(LoggedStressData.CREATOR)
        stepList = `in`.createTypedArrayList(LoggedStepData.CREATOR)
        spo2List = `in`.createTypedArrayList(LoggedSpo2Data.CREATOR)
        respirationList = `in`.createTypedArrayList(LoggedRespirationData.CREATOR)
        accelerometerList = `in`.createTypedArrayList(LoggedAccelerometerData.CREATOR)
        gyroscopeList = `in`.createTypedArrayList(LoggedGyroscopeData.CREATOR)
        actigraphyList = `in`.createTypedArrayList(LoggedActigraphyData.CREATOR)
        enhancedBBIList = `in`.createTypedArrayList(LoggedEnhancedBBIData.CREATOR)
        skinTemperatureList = `in`.createTypedArrayList(LoggedSkinTemperatureData.CREATOR)
        wristStatusList = `in`.createTypedArrayList(LoggedWristStatusData.CREATOR)
        loggingEventList = `in`.createTypedArrayList(LoggingEventData.CREATOR)
        // Base-class state is written after the fourteen lists, so it must also be read last.
        readBaseFromParcel(`in`)
    }

    /**
     * Takes the builder's list references as they are, with no copying. Base-class state comes
     * only from super(), so anything readBaseFromParcel would restore keeps its defaults here.
     */
    constructor(builder: Builder) : super() {
        this.bbiList = builder.bbiList
        this.heartRateList = builder.heartRateList
        this.zeroCrossingList = builder.zeroCrossingList
        this.stressList = builder.stressList
        this.stepList = builder.stepList
        this.spo2List = builder.spo2List
        this.respirationList = builder.respirationList
        this.accelerometerList = builder.accelerometerList
        this.gyroscopeList = builder.gyroscopeList
        this.actigraphyList = builder.actigraphyList
        this.enhancedBBIList = builder.enhancedBBIList
        this.skinTemperatureList = builder.skinTemperatureList
        this.wristStatusList = builder.wristStatusList
        this.loggingEventList = builder.loggingEventList
    }

    // Rough byte estimate: a fixed size per logged entry of each kind
    fun estimateSize(): Int {
        // Multiplies each list's size by a fixed per-entry weight: 200 for most kinds, 400 for
        // accelerometer and 600 for gyroscope, with a null list counting as zero. For example, 10
        // heart-rate, 5 accelerometer and 2 gyroscope entries give 10*200 + 5*400 + 2*600 = 5200.
        // Base-class state is not counted.
        var totalByteArraySize = 0
        totalByteArraySize += 200 * if (bbiList != null) bbiList!!.size else 0
        totalByteArraySize += 200 * if (heartRateList != null) heartRateList!!.size else 0
        totalByteArraySize += 200 * if (spo2List != null) spo2List!!.size else 0
        totalByteArraySize += 400 * if (accelerometerList != null) accelerometerList!!.size else 0
        totalByteArraySize += 200 * if (respirationList != null) respirationList!!.size else 0
        totalByteArraySize += 200 * if (stepList != null) stepList!!.size else 0
        totalByteArraySize += 200 * if (stressList != null) stressList!!.size else 0
        totalByteArraySize += 200 * if (zeroCrossingList != null) zeroCrossingList!!.size else 0
        totalByteArraySize += 600 * if (gyroscopeList != null) gyroscopeList!!.size else 0
        totalByteArraySize += 200 * if (actigraphyList != null) actigraphyList!!.size else 0
        totalByteArraySize += 200 * if (enhancedBBIList != null) enhancedBBIList!!.size else 0
        totalByteArraySize += 200 * if (skinTemperatureList != null) skinTemperatureList!!.size else 0
        totalByteArraySize += 200 * if (wristStatusList != null) wristStatusList!!.size else 0
        totalByteArraySize += 200 * if (loggingEventList != null) loggingEventList!!.size else 0
        return totalByteArraySize
    }

    /**
     * A null list and an empty list both count as no data, so a result built from an empty legacy
     * result reports data only if the base class does.
     */
    override fun hasData(): Boolean {
        return !heartRateList.isNullOrEmpty() || !bbiList.isNullOrEmpty()
                || !spo2List.isNullOrEmpty() || !stepList.isNullOrEmpty()
                || !stressList.isNullOrEmpty() || !zeroCrossingList.isNullOrEmpty()
                || !respirationList.isNullOrEmpty() || !accelerometerList.isNullOrEmpty()
                || !gyroscopeList.isNullOrEmpty() || !actigraphyList.isNullOrEmpty()
                || !enhancedBBIList.isNullOrEmpty() || !skinTemperatureList.isNullOrEmpty()
                || !wristStatusList.isNullOrEmpty() || !loggingEventList.isNullOrEmpty()
                || super.hasData()
    }

    /**
     * These properties expose the stored lists directly, including null. loggingEventData follows
     * the same pattern under a different naming style.
     */
    val loggedBBIList: List<LoggedBBIData>?
        get() = bbiList
    val loggedHeartRateList: List<LoggedHeartRateData>?
        get() = heartRateList
    val loggedZeroCrossingList: List<LoggedZeroCrossingData>?
        get() = zeroCrossingList
    val loggedStressList: List<LoggedStressData>?
        get() = stressList
    val loggedStepList: List<LoggedStepData>?
        get() = stepList
    val loggedSpo2List: List<LoggedSpo2Data>?
        get() = spo2List
    val loggedRespirationList: List<LoggedRespirationData>?
        get() = respirationList
    val loggedGyroscopeList: List<LoggedGyroscopeData>?
        get() = gyroscopeList
    val loggedActigraphyList: List<LoggedActigraphyData>?
        get() = actigraphyList
    val loggedEnhancedBBIList: List<LoggedEnhancedBBIData>?
        get() = enhancedBBIList
    val loggedSkinTemperatureList: List<LoggedSkinTemperatureData>?
        get() = skinTemperatureList
    val loggedWristStatusList: List<LoggedWristStatusData>?
        get() = wristStatusList
    val loggingEventData: List<LoggingEventData>?
        get() = loggingEventList

    /**
     * No special-content flags are reported for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must stay in step with the parcel constructor. Adding, removing or
     * reordering a list on only one side would shift every later read and corrupt the base-class
     * state that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(bbiList)
        dest.writeTypedList(heartRateList)
        dest.writeTypedList(zeroCrossingList)
        dest.writeTypedList(stressList)
        dest.writeTypedList(stepList)
        dest.writeTypedList(spo2List)
        dest.writeTypedList(respirationList)
        dest.writeTypedList(accelerometerList)
        dest.writeTypedList(gyroscopeList)
        dest.writeTypedList(actigraphyList)
        dest.writeTypedList(enhancedBBIList)
        dest.writeTypedList(skinTemperatureList)
        dest.writeTypedList(wristStatusList)
        dest.writeTypedList(loggingEventList)
        writeBaseToParcel(dest)
    }

    /**
     * Compares two nullable lists element by element. Both null gives true, one null gives false,
     * otherwise the lists must match in size and in each position. For example, [a, b] and [a, b]
     * match, while [a, b] and [b, a] do not.
     */
    private fun <T> listsEqual(list1: List<T>?, list2: List<T>?): Boolean {
        if (list1 == null && list2 == null) {
            return true
        }
        if (list1 == null || list2 == null) {
            return false
        }
        // In Kotlin, == on lists calls equals, so lists that are structurally equal already return
        // here.
        if (list1 == list2) {
            return true
        }
        if (list1.size != list2.size) {
            return false
        }
        // Pairs each element with the other list's element at the same index, so element order
        // matters.
        return list1.withIndex().all { (i, data) -> data == list2[i] }
    }

    /**
     * Two results are equal when all fourteen lists match pairwise under listsEqual. Base-class
     * state is not compared, so results that differ only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggingResult) return false
        if (!listsEqual(bbiList, other.bbiList)) return false
        if (!listsEqual(zeroCrossingList, other.zeroCrossingList)) return false
        if (!listsEqual(heartRateList, other.heartRateList)) return false
        if (!listsEqual(stressList, other.stressList)) return false
        if (!listsEqual(stepList, other.stepList)) return false
        if (!listsEqual(spo2List, other.spo2List)) return false
        if (!listsEqual(respirationList, other.respirationList)) return false
        if (!listsEqual(accelerometerList, other.accelerometerList)) return false
        if (!listsEqual(gyroscopeList, other.gyroscopeList)) return false
        if (!listsEqual(actigraphyList, other.actigraphyList)) return false
        if (!listsEqual(enhancedBBIList, other.enhancedBBIList)) return false
        if (!listsEqual(skinTemperatureList, other.skinTemperatureList)) return false
        if (!listsEqual(wristStatusList, other.wristStatusList)) return false
        if (!listsEqual(loggingEventList, other.loggingEventList)) return false
        return true
    }

    /**
     * Folds each list's hash with a multiplier of 31, in a fixed field order, with null counted as
     * 0. When every list is null the result is 0. Like equals, it ignores base-class state.
     */
    override fun hashCode(): Int {
        var result = bbiList?.hashCode() ?: 0
        result = 31 * result + (zeroCrossingList?.hashCode() ?: 0)
        result = 31 * result + (heartRateList?.hashCode() ?: 0)
        result = 31 * result + (stressList?.hashCode() ?: 0)
        result = 31 * result + (stepList?.hashCode() ?: 0)
        result = 31 * result + (spo2List?.hashCode() ?: 0)
        result = 31 * result + (respirationList?.hashCode() ?: 0)
        result = 31 * result + (accelerometerList?.hashCode() ?: 0)
        result = 31 * result + (gyroscopeList?.hashCode() ?: 0)
        result = 31 * result + (actigraphyList?.hashCode() ?: 0)
        result = 31 * result + (enhancedBBIList?.hashCode() ?: 0)
        result = 31 * result + (skinTemperatureList?.hashCode() ?: 0)
        result = 31 * result + (wristStatusList?.hashCode() ?: 0)
        result = 31 * result + (loggingEventList?.hashCode() ?: 0)
        return result
    }

    /**
     * Kept at 1.0 and read only by getLoggedAccelerometerList. It is initialized before any
     * constructor body runs, so it is set by the time that method is called.
     */
    private val interpolationScale = 1.0

    /**
     * Mutable holder whose public list fields default to null. A field left unset yields a null
     * list in the built result rather than an empty one.
     */
    class Builder {
        var bbiList: List<LoggedBBIData>? = null
        var heartRateList: List<LoggedHeartRateData>? = null
        var zeroCrossingList: List<LoggedZeroCrossingData>? = null
        var stressList: List<LoggedStressData>? = null
        var stepList: List<LoggedStepData>? = null
        var spo2List: List<LoggedSpo2Data>? = null
        var respirationList: List<LoggedRespirationData>? = null
        var accelerometerList: List<LoggedAccelerometerData>? = null
        var gyroscopeList: List<LoggedGyroscopeData>? = null
        var actigraphyList: List<LoggedActigraphyData>? = null
        var enhancedBBIList: List<LoggedEnhancedBBIData>? = null
        var skinTemperatureList: List<LoggedSkinTemperatureData>? = null
        var wristStatusList: List<LoggedWristStatusData>? = null
        var loggingEventList: List<LoggingEventData>? = null

        /**
         * Each call builds a new LoggingResult that shares this builder's current list references.
         */
        fun build(): LoggingResult {
            return LoggingResult(this)
        }
    }


    /**
     * Parcelable factory that Android uses to rebuild instances through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LoggingResult> {
        override fun createFromParcel(parcel: Parcel): LoggingResult {
            return LoggingResult(parcel)
        }

        /**
         * Allocates a typed array of nulls that Android fills while unparceling.
         */
        override fun newArray(size: Int): Array<LoggingResult?> {
            return arrayOfNulls(size)
        }
    }
}
