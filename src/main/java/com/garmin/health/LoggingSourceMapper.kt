/*
 * Translates logging sources between the DataSource and LoggingType enums, two HSA protobuf source
 * enums and license features, and also filters and splits logged data. isAllowedSample accepts or
 * rejects a sample by its source and sequence number. splitForUpload halves a LoggingResult
 * recursively through halfOfList until each piece estimates below UPLOAD_SIZE_LIMIT. The mappers
 * share no state, and several are not one-to-one, so a round trip can end on a different constant.
 */
package com.garmin.health

import com.garmin.health.customlog.DataSource
import com.garmin.health.customlog.LoggingResult
import com.garmin.health.customlog.LoggingType
import com.garmin.health.licensing.LicenseProto
import com.garmin.health.proto.HSAProto
import com.garmin.proto.generated.GDIHSAData
import java.util.EnumSet
import java.util.concurrent.TimeUnit

object LoggingSourceMapper {

  // A new set is built on every access
  @JvmStatic
  val defaultSources: EnumSet<DataSource>
    get() =
      EnumSet.of(
        DataSource.HEART_RATE,
        DataSource.HEART_RATE_VARIABILITY,
        DataSource.RAW_GYROSCOPE,
        DataSource.PULSE_OX,
        DataSource.RAW_ACCELEROMETER,
        DataSource.RESPIRATION,
        DataSource.STEPS,
        DataSource.STRESS,
        DataSource.ZERO_CROSSING
      )

  // No-op.
  @JvmStatic
  fun prepare() {}

  /**
   * Maps to the HSAFitLogConfig enum, which covers only ten sources; ACTIGRAPHY_1..3,
   * ENHANCED_BBI, SKIN_TEMPERATURE, WRIST_EVENTS and any other source yield null, so callers must
   * handle a missing type.
   */
  @JvmStatic
  fun toHsaFitLogSourceType(source: DataSource): GDIHSAData.HSAFitLogConfig.SourceType? {
    return when (source) {
      DataSource.PULSE_OX -> GDIHSAData.HSAFitLogConfig.SourceType.SPO2
      DataSource.HEART_RATE -> GDIHSAData.HSAFitLogConfig.SourceType.HEART_RATE
      DataSource.STRESS -> GDIHSAData.HSAFitLogConfig.SourceType.STRESS
      DataSource.ZERO_CROSSING -> GDIHSAData.HSAFitLogConfig.SourceType.ZERO_CROSSING
      DataSource.RESPIRATION -> GDIHSAData.HSAFitLogConfig.SourceType.RESPIRATION
      DataSource.HEART_RATE_VARIABILITY -> GDIHSAData.HSAFitLogConfig.SourceType.HRV
      DataSource.STEPS -> GDIHSAData.HSAFitLogConfig.SourceType.STEPS
      DataSource.RAW_GYROSCOPE -> GDIHSAData.HSAFitLogConfig.SourceType.RAW_GYRO
      DataSource.RAW_ACCELEROMETER -> GDIHSAData.HSAFitLogConfig.SourceType.RAW_ACCEL
      DataSource.RAW_PPG -> GDIHSAData.HSAFitLogConfig.SourceType.RAW_PPG
      else -> null
    }
  }

  /**
   * The first matching branch decides, so order matters: the source limits run before the negative
   * check. Every hour limit compares against 3600, so HEART_RATE passes 3600 and fails 3601.
   * Actigraphy passes 20 and 60, and fails 45 and 3630.
   */
  @JvmStatic
  fun isAllowedSample(source: DataSource, sequenceNumber: Int): Boolean {
    val isAllowed =
      when {
        // Zero crossing passes only on multiples of ZERO_CROSSING_DIFFERENCE: 45 leaves remainder
        // 15 and is rejected, and 60 is accepted. 3630 is a multiple but fails the next branch for
        // exceeding 3600.
        source == DataSource.ZERO_CROSSING && sequenceNumber % ZERO_CROSSING_DIFFERENCE != 0 -> false
        source == DataSource.ZERO_CROSSING && sequenceNumber > TimeUnit.HOURS.toSeconds(1) -> false
        source == DataSource.HEART_RATE && sequenceNumber > TimeUnit.HOURS.toSeconds(1) -> false
        source == DataSource.PULSE_OX && sequenceNumber > TimeUnit.HOURS.toSeconds(1) -> false
        source == DataSource.STRESS && sequenceNumber > TimeUnit.HOURS.toSeconds(1) -> false
        source == DataSource.RESPIRATION && sequenceNumber > TimeUnit.HOURS.toSeconds(1) -> false
        source == DataSource.SKIN_TEMPERATURE && sequenceNumber > TimeUnit.HOURS.toSeconds(1) -> false
        // Actigraphy beyond 30 is only accepted on multiples of 30
        (source == DataSource.ACTIGRAPHY_1 || source == DataSource.ACTIGRAPHY_2 || source == DataSource.ACTIGRAPHY_3) &&
            sequenceNumber > 30 &&
            sequenceNumber % 30 != 0 ->
          false
        // Actigraphy is limited to one hour
        (source == DataSource.ACTIGRAPHY_1 || source == DataSource.ACTIGRAPHY_2 || source == DataSource.ACTIGRAPHY_3) &&
            sequenceNumber > TimeUnit.HOURS.toSeconds(1) ->
          false
        // Reached only when no source limit matched, and it rejects any negative number for every
        // source; for ZERO_CROSSING, -30 is a multiple of 30 and not above 3600, so this branch is
        // what rejects it.
        sequenceNumber < 0 -> false
        // Steps and HRV only accept sequence numbers 0 and 1
        sequenceNumber != 0 && sequenceNumber != 1 && (source == DataSource.STEPS || source == DataSource.HEART_RATE_VARIABILITY) -> false
        else -> true
      }
    return isAllowed
  }

  // Splits the result in two, recursively, until each part is below the size limit
  @JvmStatic
  fun splitForUpload(result: LoggingResult): List<LoggingResult> {
    // A result estimated strictly below the limit comes back alone as a one-element list, which
    // ends the recursion.
    if (result.estimateSize() < UPLOAD_SIZE_LIMIT) {
      return listOf(result)
    }
    val splitResults = mutableListOf<LoggingResult>()
    val primaryBuilder = LoggingResult.Builder()
    val secondaryBuilder = LoggingResult.Builder()
    // Each non-null list is divided between the two builders. A null list leaves that field unset
    // on both, and only the lists copied here are set on the new builders.
    result.loggedAccelerometerList?.let {
      primaryBuilder.accelerometerList = halfOfList(true, it)
      secondaryBuilder.accelerometerList = halfOfList(false, it)
    }

    result.loggedGyroscopeList?.let {
      primaryBuilder.gyroscopeList = halfOfList(true, it)
      secondaryBuilder.gyroscopeList = halfOfList(false, it)
    }

    result.loggedBBIList?.let {
      primaryBuilder.bbiList = halfOfList(true, it)
      secondaryBuilder.bbiList = halfOfList(false, it)
    }

    result.loggedSpo2List?.let {
      primaryBuilder.spo2List = halfOfList(true, it)
      secondaryBuilder.spo2List = halfOfList(false, it)
    }

    result.loggedRespirationList?.let {
      primaryBuilder.respirationList = halfOfList(true, it)
      secondaryBuilder.respirationList = halfOfList(false, it)
    }

    result.loggedStepList?.let {
      primaryBuilder.stepList = halfOfList(true, it)
      secondaryBuilder.stepList = halfOfList(false, it)
    }

    result.loggedStressList?.let {
      primaryBuilder.stressList = halfOfList(true, it)
      secondaryBuilder.stressList = halfOfList(false, it)
    }

    result.loggedZeroCrossingList?.let {
      primaryBuilder.zeroCrossingList = halfOfList(true, it)
      secondaryBuilder.zeroCrossingList = halfOfList(false, it)
    }

    result.loggedHeartRateList?.let {
      primaryBuilder.heartRateList = halfOfList(true, it)
      secondaryBuilder.heartRateList = halfOfList(false, it)
    }

    result.loggedActigraphyList?.let {
      primaryBuilder.actigraphyList = halfOfList(true, it)
      secondaryBuilder.actigraphyList = halfOfList(false, it)
    }

    result.loggedEnhancedBBIList?.let {
      primaryBuilder.enhancedBBIList = halfOfList(true, it)
      secondaryBuilder.enhancedBBIList = halfOfList(false, it)
    }

    result.loggedSkinTemperatureList?.let {
      primaryBuilder.skinTemperatureList = halfOfList(true, it)
      secondaryBuilder.skinTemperatureList = halfOfList(false, it)
    }

    result.loggedWristStatusList?.let {
      primaryBuilder.wristStatusList = halfOfList(true, it)
      secondaryBuilder.wristStatusList = halfOfList(false, it)
    }

    result.loggingEventData?.let {
      primaryBuilder.loggingEventList = halfOfList(true, it)
      secondaryBuilder.loggingEventList = halfOfList(false, it)
    }

    // The first half is recursed and added before the second, so the pieces keep the original
    // element order when read in sequence.
    splitForUpload(primaryBuilder.build()).let { splitResults.addAll(it) }
    splitForUpload(secondaryBuilder.build()).let { splitResults.addAll(it) }
    return splitResults
  }

  // Returns the elements before the middle index when upper is true,
  // otherwise the elements from the middle index on
  private fun <T> halfOfList(upper: Boolean, list: List<T>): List<T> {
    // An empty list is returned as is for both halves.
    if (list.size == 0) return list

    // The split leans to the front: size 5 gives index 2, so the first half holds elements 0–1 and
    // the second holds 2–4. Size 4 splits 2 and 2, and size 1 puts its only element in the second
    // half.
    val index = list.size / 2
    return if (upper) list.subList(0, index) else list.subList(index, list.size)
  }

  /**
   * Names containing "RAW" lose the "RAW_" prefix, so RAW_GYROSCOPE becomes GYROSCOPE, and two
   * names are renamed. Every other name must match a LoggingType constant exactly, since valueOf
   * throws IllegalArgumentException when none exists.
   */
  fun DataSource.toLoggingType(): LoggingType =
    when {
      name.contains("RAW") -> LoggingType.valueOf(name.replace("RAW_", ""))
      name == "PULSE_OX" -> LoggingType.SPO2
      name == "HEART_RATE_VARIABILITY" -> LoggingType.BBI
      else -> LoggingType.valueOf(name)
    }

  /**
   * Reverses the renames: SPO2 and BBI map back explicitly, and ACCELEROMETER gains the prefix to
   * become RAW_ACCELEROMETER. Any other name must exist in DataSource, or valueOf throws.
   */
  fun LoggingType.toDataSource(): DataSource {
    return if (this == LoggingType.SPO2) {
      DataSource.PULSE_OX
    } else if (this == LoggingType.BBI) {
      DataSource.HEART_RATE_VARIABILITY
    } else if (this == LoggingType.ACCELEROMETER || this == LoggingType.GYROSCOPE) {
      DataSource.valueOf("RAW_$name")
    } else {
      DataSource.valueOf(name)
    }
  }

  /**
   * Null and features without a LoggingType give null, LOGGING_ACTIGRAPHY always yields
   * ACTIGRAPHY_1, and any unlisted constant throws NoWhenBranchMatchedException.
   */
  fun LicenseProto.LoggingFeature?.toLoggingType() =
    when (this) {
      null, LicenseProto.LoggingFeature.LOGGING_NONE, LicenseProto.LoggingFeature.LOGGING_PPG, LicenseProto.LoggingFeature.UNRECOGNIZED -> null
      LicenseProto.LoggingFeature.LOGGING_HEART_RATE_VARIABILITY -> LoggingType.BBI
      LicenseProto.LoggingFeature.LOGGING_ZERO_CROSSING -> LoggingType.ZERO_CROSSING
      LicenseProto.LoggingFeature.LOGGING_HEART_RATE -> LoggingType.HEART_RATE
      LicenseProto.LoggingFeature.LOGGING_STEPS -> LoggingType.STEPS
      LicenseProto.LoggingFeature.LOGGING_PULSE_OX -> LoggingType.SPO2
      LicenseProto.LoggingFeature.LOGGING_RESPIRATION -> LoggingType.RESPIRATION
      LicenseProto.LoggingFeature.LOGGING_STRESS -> LoggingType.STRESS
      LicenseProto.LoggingFeature.LOGGING_ACCELEROMETER -> LoggingType.ACCELEROMETER
      LicenseProto.LoggingFeature.LOGGING_GYROSCOPE -> LoggingType.GYROSCOPE
      LicenseProto.LoggingFeature.LOGGING_ACTIGRAPHY -> LoggingType.ACTIGRAPHY_1
      LicenseProto.LoggingFeature.LOGGING_ENHANCED_BBI -> LoggingType.ENHANCED_BBI
      LicenseProto.LoggingFeature.LOGGING_SKIN_TEMPERATURE -> LoggingType.SKIN_TEMPERATURE
      else -> throw NoWhenBranchMatchedException()
    }

  /**
   * A null set gives null; otherwise each type goes through toDataSource, and an exception from
   * valueOf escapes the whole call.
   */
  fun Set<LoggingType>?.toDataSources() = this?.map { it.toDataSource() }?.toSet()

  /**
   * Covers more sources than toHsaFitLogSourceType, including the three actigraphy types,
   * ENHANCED_BBI as BBI, SKIN_TEMPERATURE as WRIST_TEMP and WRIST_EVENTS as EVENTS; any other
   * source gives null.
   */
  @JvmStatic
  fun toHsaSourceType(source: DataSource) =
    when (source) {
      DataSource.PULSE_OX -> HSAProto.HSAFitLogSourceConfig.SourceType.SPO2
      DataSource.ACTIGRAPHY_1 -> HSAProto.HSAFitLogSourceConfig.SourceType.ACTIGRAPHY_1
      DataSource.ACTIGRAPHY_2 -> HSAProto.HSAFitLogSourceConfig.SourceType.ACTIGRAPHY_2
      DataSource.ACTIGRAPHY_3 -> HSAProto.HSAFitLogSourceConfig.SourceType.ACTIGRAPHY_3
      DataSource.HEART_RATE -> HSAProto.HSAFitLogSourceConfig.SourceType.HEART_RATE
      DataSource.STRESS -> HSAProto.HSAFitLogSourceConfig.SourceType.STRESS
      DataSource.ZERO_CROSSING -> HSAProto.HSAFitLogSourceConfig.SourceType.ZERO_CROSSING
      DataSource.RESPIRATION -> HSAProto.HSAFitLogSourceConfig.SourceType.RESPIRATION
      DataSource.HEART_RATE_VARIABILITY -> HSAProto.HSAFitLogSourceConfig.SourceType.HRV
      DataSource.ENHANCED_BBI -> HSAProto.HSAFitLogSourceConfig.SourceType.BBI
      DataSource.SKIN_TEMPERATURE -> HSAProto.HSAFitLogSourceConfig.SourceType.WRIST_TEMP
      DataSource.STEPS -> HSAProto.HSAFitLogSourceConfig.SourceType.STEPS
      DataSource.WRIST_EVENTS -> HSAProto.HSAFitLogSourceConfig.SourceType.EVENTS
      DataSource.RAW_GYROSCOPE -> HSAProto.HSAFitLogSourceConfig.SourceType.RAW_GYRO
      DataSource.RAW_ACCELEROMETER -> HSAProto.HSAFitLogSourceConfig.SourceType.RAW_ACCEL
      DataSource.RAW_PPG -> HSAProto.HSAFitLogSourceConfig.SourceType.RAW_PPG
      else -> null
    }

  /**
   * Several sources share a feature, so the mapping cannot be reversed: ACTIGRAPHY_2 gives
   * LOGGING_ACTIGRAPHY, which LoggingFeature.toLoggingType turns into ACTIGRAPHY_1. Null and
   * WRIST_EVENTS give null, and an unlisted source throws NoWhenBranchMatchedException.
   */
  fun DataSource?.toLicenseType(): LicenseProto.LoggingFeature? =
    when (this) {
      null, DataSource.WRIST_EVENTS -> null
      DataSource.HEART_RATE_VARIABILITY -> LicenseProto.LoggingFeature.LOGGING_HEART_RATE_VARIABILITY
      DataSource.ZERO_CROSSING -> LicenseProto.LoggingFeature.LOGGING_ZERO_CROSSING
      DataSource.HEART_RATE -> LicenseProto.LoggingFeature.LOGGING_HEART_RATE
      DataSource.STEPS -> LicenseProto.LoggingFeature.LOGGING_STEPS
      DataSource.STRESS -> LicenseProto.LoggingFeature.LOGGING_STRESS
      DataSource.PULSE_OX -> LicenseProto.LoggingFeature.LOGGING_PULSE_OX
      DataSource.RESPIRATION -> LicenseProto.LoggingFeature.LOGGING_RESPIRATION
      DataSource.RAW_ACCELEROMETER -> LicenseProto.LoggingFeature.LOGGING_ACCELEROMETER
      DataSource.RAW_GYROSCOPE -> LicenseProto.LoggingFeature.LOGGING_ACCELEROMETER
      DataSource.ACTIGRAPHY_1 -> LicenseProto.LoggingFeature.LOGGING_ACTIGRAPHY
      DataSource.ACTIGRAPHY_2 -> LicenseProto.LoggingFeature.LOGGING_ACTIGRAPHY
      DataSource.ACTIGRAPHY_3 -> LicenseProto.LoggingFeature.LOGGING_ACTIGRAPHY
      DataSource.ENHANCED_BBI -> LicenseProto.LoggingFeature.LOGGING_ENHANCED_BBI
      DataSource.SKIN_TEMPERATURE -> LicenseProto.LoggingFeature.LOGGING_SKIN_TEMPERATURE
      else -> throw NoWhenBranchMatchedException()
    }

  /**
   * Compared with LoggingResult.estimateSize(), so a result must estimate strictly below this
   * value to stay unsplit.
   */
  private const val UPLOAD_SIZE_LIMIT = 500_000

  private const val ZERO_CROSSING_DIFFERENCE = 30

  /**
   * Each check masks one bit and compares the result with that bit's value, so other bits are
   * ignored: flag 48 (bits 4 and 5) passes hasBit4 and hasBit5 and fails hasBit6 and hasBit7.
   */
  object LoggingFlags {
    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun hasBit5(flag: Int): Boolean = (flag and (1 shl 5)) == (1 shl 5)

    @JvmStatic
    @Suppress("NOTHING_TO_INLINE")
    inline fun hasBit6(flag: Int): Boolean = (flag and (1 shl 6)) == (1 shl 6)

    @Suppress("NOTHING_TO_INLINE")
    inline fun hasBit4(flag: Int): Boolean = (flag and (1 shl 4)) == (1 shl 4)

    @Suppress("NOTHING_TO_INLINE")
    inline fun hasBit7(flag: Int): Boolean = (flag and (1 shl 7)) == (1 shl 7)
  }
}
