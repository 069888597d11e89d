/*
 * Turns raw sensor values into the library's logged-data objects, and turns lists of raw event
 * rows into event and wrist-status lists. The log* methods take device values, adjust them where
 * needed and pass them to the matching fill* method. The adjustments are: an invalid heart rate
 * becomes -1, a step duration becomes an end time, and accelerometer and gyroscope axis arrays are
 * split into timed samples. Each fill* method writes into the object it is given, or a new one
 * when none is given. It converts epoch values to UTC date-times, maps raw codes to statuses and
 * returns the object. The extension functions at the end build the event list and a wrist-status
 * list padded with one entry per minute.
 */
package com.garmin.health

import android.database.Cursor
import com.garmin.health.customlog.ActigraphyInstance
import com.garmin.health.customlog.EnhancedBBIStatus
import com.garmin.health.customlog.LoggedAccelerometerData
import com.garmin.health.customlog.LoggedActigraphyData
import com.garmin.health.customlog.LoggedBBIData
import com.garmin.health.customlog.LoggedDataStreams
import com.garmin.health.customlog.LoggedEnhancedBBIData
import com.garmin.health.customlog.LoggedGyroscopeData
import com.garmin.health.customlog.LoggedHeartRateData
import com.garmin.health.customlog.LoggedRespirationData
import com.garmin.health.customlog.LoggedSkinTemperatureData
import com.garmin.health.customlog.LoggedSpo2Data
import com.garmin.health.customlog.LoggedStepData
import com.garmin.health.customlog.LoggedStressData
import com.garmin.health.customlog.LoggedWristStatusData
import com.garmin.health.customlog.LoggedZeroCrossingData
import com.garmin.health.customlog.LoggingEventData
import com.garmin.health.customlog.LoggingEventType
import com.garmin.health.customlog.ValidityState
import com.garmin.health.customlog.WristStatus
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

// This is a utility class used by the library internally to move data to or
// from the database and send wrapped data to the caller.
internal class CustomLogBuilder {
  /**
   * All members live in the companion, so callers never need an instance of the class.
   */
  companion object {
    const val MICRO_FRACTIONAL = "micro_fractional"
    const val INTERVAL_VALUE = "interval_value"
    const val ACCEL_ARRAY_JSON = "accel_array_json"
    const val GYRO_ARRAY_JSON = "gyro_array_json"

    const val EVENT = "event"
    const val MAC_ADDRESS = "mac_address"
    const val UNIX_TIMESTAMP = "unix_timestamp"
    const val UNIX_TIMESTAMP_MS = "unix_timestamp_ms"
    const val UNIX_START_TIMESTAMP = "unix_start_timestamp"
    const val UNIX_END_TIMESTAMP = "unix_end_timestamp"
    const val STRESS_SCORE = "stress_score"
    const val RESPIRATION_VALUE = "respiration_value"
    const val STEP_COUNT = "step_count"
    const val TOTAL_STEPS = "total_steps"
    const val DURATION_SEC = "duration_sec"
    const val HEART_RATE = "heart_rate"
    const val STATUS_VALUE = "status_value"
    const val INSTANCE_VALUE = "instance_value"
    const val TOTAL_ENERGY = "total_energy"
    const val ZERO_CROSSING_COUNT = "zero_crossing_count"
    const val TIME_ABOVE_THRESHOLD = "time_above_threshold"
    const val TIME_ELAPSED = "time_elapsed"
    const val ENERGY_TOTAL = "energy_total"
    const val DEADBAND = "deadband"
    const val BBI = "bbi"
    const val PULSE_OX = "pulse_ox"
    const val TEMPERATURE = "temperature"
    const val STATUS = "status"
    const val TIME = "time"
    /**
     * Holds the same string as STATUS_VALUE, so both constants name one key.
     */
    const val STATUS_VALUE_ALT = "status_value"

    /**
     * Passes the device heart-rate reading to fillHeartRate, writing into log. heartRate must not
     * be null: a null value reaches hr!! and throws NullPointerException. The lock flag is 1 only
     * when status is exactly 1. Null or any other value gives 0, which fillHeartRate reads as
     * SEARCHING.
     */
    fun logHeartRate(
      log: LoggedHeartRateData,
      macAddress: String,
      timestamp: Long,
      heartRate: Short?,
      status: Short?
    ) {
      var hr = heartRate
      // A reading equal to CodeTableDefaults.INVALID_HEART_RATE is replaced by -1 before it is stored as
      // the beat count.
      if (heartRate == CodeTableDefaults.INVALID_HEART_RATE) {
        hr = (-1).toShort()
      }
      val locked = status != null && 1 == status.toInt()
      fillHeartRate(macAddress, timestamp, hr!!.toInt(), if (locked) 1 else 0, log)
    }

    /**
     * Passes the raw score unchanged; negative codes are decoded in fillStress.
     */
    fun logStress(
      log: LoggedStressData,
      macAddress: String,
      timestamp: Long,
      stress: Int
    ) {
      fillStress(macAddress, timestamp, stress, log)
    }

    /**
     * Forwards to fillZeroCrossing, where timestamp and duration are both epoch seconds and the
     * end time is their sum.
     */
    fun logZeroCrossing(
      log: LoggedZeroCrossingData,
      macAddress: String,
      timestamp: Long,
      duration: Int,
      energy: Long,
      zeroCount: Int,
      deadband: Int
    ) {
      fillZeroCrossing(macAddress, timestamp, duration, energy, zeroCount, deadband, log)
    }

    /**
     * Splits one block of three-axis readings into per-sample objects. readings must hold at least
     * three arrays (x, y, z), or the indexing below throws. The sample count is the longest axis.
     * For each sample, a fresh object comes from retrieveObject, is filled, then goes to
     * processData, so samples are delivered in index order.
     */
    fun logAccelerometerReadings(
      retrieveObject: () -> LoggedAccelerometerData,
      processData: (LoggedAccelerometerData) -> Unit,
      macAddress: String,
      timestamp: Long,
      frequency: Double,
      sampleRate: Int,
      readings: Array<Array<Float?>>
    ) {
      val xLength = readings[0].size
      val yLength = readings[1].size
      val zLength = readings[2].size
      val length = Math.max(yLength, Math.max(xLength, zLength))
      // Step between samples is sampleRate / 32768 spread over length samples, scaled by 1000
      // below. Example: sampleRate 32768 and 25 samples give 0.04, so sample 3 lands 120 ms after
      // timestamp + frequency.
      val usPerSample = sampleRate / 32768.0 / length
      var elapsedMilliseconds: Double
      for (index in 0 until length) {
        elapsedMilliseconds = index * usPerSample * 1000
        val readingTimestampMs = timestamp + frequency + elapsedMilliseconds
        // Splits the millisecond time into its whole part and the sub-millisecond fraction, which
        // fillAccelerometer recombines into nanoseconds. For 5123.5, the whole part is 5123 and
        // the fraction 0.5.
        val readingTimestampSec = readingTimestampMs.toLong()
        val microsecFractional = readingTimestampMs - readingTimestampSec
        val data = retrieveObject.invoke()
        // An axis shorter than length yields null from here on instead of reading out of bounds;
        // fillAccelerometer stores that null as -1.
        val inX = if (xLength - 1 >= index) readings[0][index] else null
        val inY = if (yLength - 1 >= index) readings[1][index] else null
        val inZ = if (zLength - 1 >= index) readings[2][index] else null
        fillAccelerometer(
          macAddress,
          inX,
          inY,
          inZ,
          readingTimestampSec,
          microsecFractional,
          data
        )
        processData.invoke(data)
      }
    }

    /**
     * Forwards to fillActigraphy, which reads both timestamps as epoch milliseconds. The argument
     * order there puts time before instance.
     */
    fun logActigraphy(
      log: LoggedActigraphyData,
      macAddress: String,
      startTimestamp: Long,
      endTimestamp: Long,
      instance: Int,
      energy: Long,
      crossings: Int,
      time: Float
    ) {
      fillActigraphy(macAddress, startTimestamp, endTimestamp, energy, time, instance, crossings, log)
    }

    /**
     * Forwards to fillEnhancedBbi. startTimestamp is epoch milliseconds, and duration becomes
     * either the gap length or the beat interval depending on status.
     */
    fun logEnhancedBbi(
      log: LoggedEnhancedBBIData,
      macAddress: String,
      startTimestamp: Long,
      duration: Int,
      status: Int
    ) {
      fillEnhancedBbi(macAddress, startTimestamp, duration, status, log)
    }

    /**
     * Works like logAccelerometerReadings, except for timing. Samples are spread evenly over one
     * second whatever sampleRate is, and no frequency offset is added. Example: 50 samples are 20
     * ms apart, so sample 10 is at timestamp + 200 ms.
     */
    fun logGyroscopeReadings(
      retrieveObject: () -> LoggedGyroscopeData,
      processData: (LoggedGyroscopeData) -> Unit,
      macAddress: String,
      timestamp: Long,
      sampleRate: Int,
      readings: Array<Array<Float?>>
    ) {
      val xLength = readings[0].size
      val yLength = readings[1].size
      val zLength = readings[2].size
      val length = Math.max(yLength, Math.max(xLength, zLength))
      val usPerSample = 1000.0 / length
      var elapsedMilliseconds: Double
      for (index in 0 until length) {
        elapsedMilliseconds = index * usPerSample
        val readingTimestampMs = timestamp + elapsedMilliseconds
        val readingTimestampSec = readingTimestampMs.toLong()
        val microsecFractional = readingTimestampMs - readingTimestampSec
        val data = retrieveObject.invoke()
        val inX = if (xLength - 1 >= index) readings[0][index] else null
        val inY = if (yLength - 1 >= index) readings[1][index] else null
        val inZ = if (zLength - 1 >= index) readings[2][index] else null
        fillGyroscope(
          macAddress,
          inX,
          inY,
          inZ,
          readingTimestampSec,
          microsecFractional,
          data
        )
        processData.invoke(data)
      }
    }

    /**
     * timestamp is epoch milliseconds here, unlike the second-based heart-rate and stress paths.
     */
    fun logBbi(
      log: LoggedBBIData,
      macAddress: String,
      timestamp: Long,
      bbi: Int
    ) {
      fillBbi(macAddress, timestamp, bbi, log)
    }

    /**
     * A null or out-of-range spo2 is accepted and ends up as a null reading in fillSpo2.
     */
    fun logSpo2(
      log: LoggedSpo2Data,
      macAddress: String,
      timestamp: Long,
      spo2: Int?
    ) {
      fillSpo2(macAddress, timestamp, spo2, log)
    }

    /**
     * The end time is the start plus duration in seconds. A timestamp of 600 and a duration of 60
     * give an interval from 600 to 660.
     */
    fun logSteps(
      log: LoggedStepData,
      macAddress: String,
      timestamp: Long,
      stepCount: Long,
      totalSteps: Long,
      duration: Int
    ) {
      fillSteps(macAddress, timestamp, timestamp + duration, stepCount, totalSteps, log)
    }

    fun logRespiration(
      log: LoggedRespirationData,
      macAddress: String,
      timestamp: Long,
      respiration: Float
    ) {
      fillRespiration(macAddress, timestamp, respiration, log)
    }

    /**
     * status is decoded by ValidityState.fromValue inside fillSkinTemperature.
     */
    fun logSkinTemperature(
      log: LoggedSkinTemperatureData,
      macAddress: String,
      timestamp: Long,
      temperature: Float,
      status: Int
    ) {
      fillSkinTemperature(macAddress, timestamp, temperature, status, log)
    }

    /**
     * Fills or creates a zero-crossing record with a UTC interval from timestamp to timestamp +
     * duration, both in epoch seconds. energy is narrowed to Int, so values outside the Int range
     * wrap. deadband may be null and is stored as given.
     */
    fun fillZeroCrossing(
      macAddress: String,
      timestamp: Long,
      duration: Int,
      energy: Long,
      zeroCount: Int,
      deadband: Int?,
      data: LoggedZeroCrossingData? = null
    ): LoggedZeroCrossingData {

      val output = if (data != null) data else LoggedZeroCrossingData()
      output.macAddress = macAddress
      output.startTimestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(timestamp),
        ZoneOffset.UTC
      )
      output.endTimestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(timestamp + duration),
        ZoneOffset.UTC
      )
      output.totalEnergy = energy.toInt()
      output.zeroCrossingCount = zeroCount
      output.deadband = deadband

      return output
    }

    /**
     * Fills a [LoggedBBIData] object with the supplied parameters if provided, or a new object
     * if none is provided, returning the object.
     */
    fun fillBbi(
      macAddress: String,
      timestamp: Long,
      bbi: Int,
      data: LoggedBBIData? = null
    ): LoggedBBIData {
      val output = data ?: LoggedBBIData()

      output.macAddress = macAddress

      // Reads timestamp as epoch milliseconds. The atZone round trip returns the same wall-clock
      // value, so the result stays UTC time. Only a time inside a daylight-saving gap of the
      // default zone is moved forward.
      output.timestamp = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(timestamp),
        ZoneOffset.UTC
      ).atZone(
        ZoneId.systemDefault()
      ).toLocalDateTime()
      output.bbi = bbi

      return output
    }

    /**
     * timestamp is epoch seconds, with the same zone round trip as fillBbi. Status 0 means
     * SEARCHING and every other value LOCKED. hr is stored as given, including -1 from
     * logHeartRate.
     */
    fun fillHeartRate(
      macAddress: String,
      timestamp: Long,
      hr: Int,
      status: Short,
      data: LoggedHeartRateData? = null
    ): LoggedHeartRateData {
      val output = data ?: LoggedHeartRateData()

      output.macAddress = macAddress
      output.timestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(timestamp),
        ZoneOffset.UTC
      ).atZone(
        ZoneId.systemDefault()
      ).toLocalDateTime()
      output.beatsPerMinute = hr
      if (status.toInt() == 0) {
        output.status = LoggedHeartRateData.HeartRateStatus.SEARCHING
      } else {
        output.status = LoggedHeartRateData.HeartRateStatus.LOCKED
      }

      return output
    }

    /**
     * A score is kept only when stress is 0 or above; a negative value clears the score and
     * selects a status instead. Example: -3 gives a null score with NOT_ENOUGH_DATA, while 42
     * gives 42 with VALID. Values below -5 also clear the score but fall through to VALID.
     */
    fun fillStress(
      macAddress: String,
      timestamp: Long,
      stress: Int,
      data: LoggedStressData? = null
    ): LoggedStressData {
      val output = data ?: LoggedStressData()

      output.macAddress = macAddress
      output.timestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(timestamp),
        ZoneOffset.UTC
      )
      output.stressScore = if (stress < 0) null else stress

      // Negative scores carry the reason why no valid score is available
      output.stressStatus = when (stress) {
        -5 -> LoggedStressData.StressStatus.UNIDENTIFIED
        -4 -> LoggedStressData.StressStatus.RECOVERING_FROM_EXERCISE
        -3 -> LoggedStressData.StressStatus.NOT_ENOUGH_DATA
        -2 -> LoggedStressData.StressStatus.LARGE_MOTION
        -1 -> LoggedStressData.StressStatus.OFF_WRIST
        else -> LoggedStressData.StressStatus.VALID
      }

      return output
    }

    /**
     * Both timestamps are epoch seconds read as UTC. stepCount and totalSteps are narrowed to Int
     * and wrap past Int.MAX_VALUE.
     */
    fun fillSteps(
      macAddress: String,
      startTimestamp: Long,
      endTimestamp: Long,
      stepCount: Long,
      totalSteps: Long,
      data: LoggedStepData? = null
    ): LoggedStepData {
      val output = if (data != null) data else LoggedStepData()

      output.macAddress = macAddress
      output.startTimestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(startTimestamp),
        ZoneOffset.UTC
      )
      output.endTimestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(endTimestamp),
        ZoneOffset.UTC
      )
      output.stepCount = stepCount.toInt()
      output.totalSteps = totalSteps.toInt()

      return output
    }

    /**
     * Only readings from 0 to 100 inclusive are kept. A null, negative or above-100 value stores a
     * null reading; for example, 97 stays 97 and 101 becomes null.
     */
    fun fillSpo2(
      macAddress: String,
      timestamp: Long,
      spo2: Int?,
      data: LoggedSpo2Data? = null
    ): LoggedSpo2Data {
      val output = data ?: LoggedSpo2Data()

      output.macAddress = macAddress

      output.timestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(timestamp),
        ZoneOffset.UTC
      )
      output.spO2Reading = if (spo2 == null || spo2 < 0 || spo2 > 100) {
        null
      } else {
        spo2
      }

      return output
    }

    /**
     * The reading is kept only when it lies from 0 up to, but not including, 253. Status is chosen
     * by exact match, so 254 gives LARGE_MOTION with a null reading. A negative value or 260 gives
     * a null reading with VALID status.
     */
    fun fillRespiration(
      macAddress: String,
      timestamp: Long,
      breathsPerMinute: Float,
      data: LoggedRespirationData? = null
    ): LoggedRespirationData {
      val output = data ?: LoggedRespirationData()

      output.macAddress = macAddress
      output.timestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(timestamp),
        ZoneOffset.UTC
      )
      output.breathsPerMinute = if (breathsPerMinute < 0 || breathsPerMinute >= 253) {
        null
      } else {
        breathsPerMinute
      }

      // Values 253 to 255 mark invalid readings
      output.respirationStatus = when (breathsPerMinute) {
        253f -> LoggedRespirationData.RespirationStatus.OFF_WRIST
        254f -> LoggedRespirationData.RespirationStatus.LARGE_MOTION
        255f -> LoggedRespirationData.RespirationStatus.INVALID
        else -> LoggedRespirationData.RespirationStatus.VALID
      }
      return output
    }

    /**
     * Stores temperature as given, with no range check. Validity comes only from status, through
     * ValidityState.fromValue.
     */
    fun fillSkinTemperature(
      macAddress: String,
      timestamp: Long,
      temperature: Float,
      status: Int,
      data: LoggedSkinTemperatureData? = null
    ): LoggedSkinTemperatureData {
      val output = data ?: LoggedSkinTemperatureData()

      output.macAddress = macAddress
      output.timestamp = LocalDateTime.ofInstant(
        Instant.ofEpochSecond(timestamp),
        ZoneOffset.UTC
      )
      output.temperature = temperature
      output.status = ValidityState.fromValue(status)

      return output
    }

    /**
     * event is used as an index into LoggingEventType.entries, so its meaning follows that enum's
     * declaration order. An index outside the entries returns null without creating or touching
     * any object. Otherwise data, or a new object, is filled with a UTC OffsetDateTime built from
     * epoch seconds.
     */
    fun fillLoggingEvent(
      macAddress: String,
      timestamp: Long,
      event: Int,
      data: LoggingEventData? = null
    ): LoggingEventData? {
      val eventTypeMaybe = LoggingEventType.entries.getOrNull(event)
      eventTypeMaybe?.let {
        val output = data ?: LoggingEventData()
        output.macAddress = macAddress
        output.dateTime = OffsetDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneOffset.UTC)
        output.eventType = it
        return output
      } ?: return null
    }

    /**
     * Both timestamps are epoch milliseconds. The instance code is decoded by
     * ActigraphyInstance.getInstanceFromInt, and energy stays a Long here, unlike in
     * fillZeroCrossing.
     */
    fun fillActigraphy(
      macAddress: String,
      startTimestamp: Long,
      endTimestamp: Long,
      energy: Long,
      time: Float,
      instance: Int,
      crossings: Int,
      data: LoggedActigraphyData? = null
    ): LoggedActigraphyData {
      val output = data ?: LoggedActigraphyData()

      output.macAddress = macAddress
      output.startTimestamp = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(startTimestamp),
        ZoneOffset.UTC
      )
      output.endTimestamp = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(endTimestamp),
        ZoneOffset.UTC
      )
      output.instance = ActigraphyInstance.Companion.getInstanceFromInt(instance)
      output.totalEnergy = energy
      output.zeroCrossingCount = crossings
      output.timeAboveThreshold = time

      return output
    }

    /**
     * time is always stored, and is also copied to one of two fields chosen by status. GAP puts it
     * in gapDuration, HIGH_CONFIDENCE or LOW_CONFIDENCE put it in bbi, and any other status sets
     * neither. Example: a status decoded as GAP with time 1500 gives gapDuration 1500.
     */
    fun fillEnhancedBbi(
      macAddress: String,
      timestamp: Long,
      time: Int,
      status: Int,
      data: LoggedEnhancedBBIData? = null
    ): LoggedEnhancedBBIData {
      val output = data ?: LoggedEnhancedBBIData()

      output.macAddress = macAddress
      output.timestamp = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(timestamp),
        ZoneOffset.UTC
      )
      output.time = time
      output.status = EnhancedBBIStatus.intTOBBIQuality(status)
      if (output.status != null && output.status == EnhancedBBIStatus.GAP) {
        output.gapDuration = time
      } else if (output.status != null && output.status == EnhancedBBIStatus.HIGH_CONFIDENCE
        || output.status == EnhancedBBIStatus.LOW_CONFIDENCE
      ) {
        output.bbi = time
      }
      return output
    }

    /**
     * Returns null when WristStatus.fromValue gives null for status, leaving data untouched.
     * Otherwise it fills data, or a new object, with the decoded status and a UTC time from epoch
     * seconds.
     */
    fun fillWristStatus(
      macAddress: String,
      timestamp: Long,
      status: Int,
      data: LoggedWristStatusData? = null
    ): LoggedWristStatusData? {
      val statusMaybe = WristStatus.fromEventNumber(status)
      statusMaybe?.let {
        val output = data ?: LoggedWristStatusData()

        output.macAddress = macAddress
        output.timestamp = LocalDateTime.ofInstant(
          Instant.ofEpochSecond(timestamp),
          ZoneOffset.UTC
        )
        output.status = it
        return output
      } ?: return null
    }

    /**
     * timestamp here is whole epoch milliseconds and microsecFractional is the leftover fraction
     * of a millisecond, as produced by logAccelerometerReadings. A null axis is stored as -1.
     */
    fun fillAccelerometer(
      macAddress: String,
      rawX: Float?,
      rawY: Float?,
      rawZ: Float?,
      timestamp: Long,
      microsecFractional: Double,
      data: LoggedAccelerometerData? = null
    ): LoggedAccelerometerData {
      val output = data ?: LoggedAccelerometerData()

      output.macAddress = macAddress
      // Rebuilds the nanoseconds within the second. 5123 ms with fraction 0.5 gives 5 seconds and
      // (123 + 0.5) * 1000000 = 123500000 ns. A negative timestamp makes the remainder negative,
      // which LocalDateTime.ofEpochSecond rejects with an exception.
      val nanoSec = ((timestamp % 1000 + microsecFractional) * 1000000).toInt()
      output.timestamp = LocalDateTime.ofEpochSecond(
        timestamp / 1000,
        nanoSec,
        ZoneOffset.UTC
      )
      output.xValue = rawX ?: -1f
      output.yValue = rawY ?: -1f
      output.zValue = rawZ ?: -1f

      return output
    }

    /**
     * Uses the same time rebuild and -1 default as fillAccelerometer, applied to gyroscope
     * samples.
     */
    fun fillGyroscope(
      macAddress: String,
      rawX: Float?,
      rawY: Float?,
      rawZ: Float?,
      timestamp: Long,
      microsecFractional: Double,
      data: LoggedGyroscopeData? = null
    ): LoggedGyroscopeData {
      val output = data ?: LoggedGyroscopeData()

      output.macAddress = macAddress
      val nanoSec = ((timestamp % 1000 + microsecFractional) * 1000000).toInt()
      output.timestamp = LocalDateTime.ofEpochSecond(
        timestamp / 1000,
        nanoSec,
        ZoneOffset.UTC
      )
      output.xValue = rawX ?: -1f
      output.yValue = rawY ?: -1f
      output.zValue = rawZ ?: -1f

      return output
    }

    /**
     * Wraps the map of cursors in LoggedDataStreams, passing it as is.
     */
    fun toDataStreams(results: HashMap<String, Cursor?>): LoggedDataStreams {
      return LoggedDataStreams(results)
    }

    /**
     * Converts raw rows to events, keeping input order. Any row whose event index has no
     * LoggingEventType entry is dropped. Timestamps are epoch seconds read as UTC.
     */
    fun List<RawEventData>.toLoggingEventList(): List<LoggingEventData> {
      val outputList = mutableListOf<LoggingEventData>()
      for (input in this) {
        val event = LoggingEventType.entries.getOrNull(input.eventId)
        val eventObj = if (event != null) {
          LoggingEventData(
            input.address,
            OffsetDateTime.ofInstant(Instant.ofEpochSecond(input.timestamp), ZoneOffset.UTC),
            event
          )
        } else {
          null
        }
        if (eventObj != null) {
          outputList.add(eventObj)
        }
      }

      return outputList
    }

    /**
     * Returns every raw status plus a synthetic entry at each whole minute between the first entry
     * and the latest time, each carrying the status in force at that minute. The input is expected
     * in ascending time order, because the lookup takes the last match in list order. Example:
     * entries at 100 s (A) and 250 s (B) give 100 A, 120 A, 180 A, 240 A, 250 B.
     */
    fun List<RawEventData>.toWristStatusList(): List<LoggedWristStatusData> {

      if (this.isEmpty()) {
        return emptyList()
      }

      val endTimestamp = this.maxOf { it.timestamp }

      // Get sequence start with valid ts on or after first status entry
      val sequenceStart = LocalDateTime.ofEpochSecond(this[0].timestamp, 0, ZoneOffset.UTC)
      // Rounds the first time down to its minute and adds one, so the first synthetic minute falls
      // strictly after the first entry. 100 s becomes 120 s, and 120 s becomes 180 s.
      val startTimestamp = sequenceStart
        .truncatedTo(ChronoUnit.MINUTES)
        .plusMinutes(1)
        .toEpochSecond(ZoneOffset.UTC)

      // start holds the latest raw timestamp, unchanged by the UTC round trip. It is the last
      // minute boundary the loop may reach.
      val start = LocalDateTime.ofEpochSecond(endTimestamp, 0, ZoneOffset.UTC).toEpochSecond(
        ZoneOffset.UTC
      )

      val outputList = mutableListOf<LoggedWristStatusData>()

      // First flatten the initial list, then ensure no missing elements
      outputList.addAll(
        this.map {
          LoggedWristStatusData(
            it.address,
            LocalDateTime.ofInstant(Instant.ofEpochSecond(it.timestamp), ZoneOffset.UTC),
            it.eventId
          )
        }
      )
      // Find status value by timestamp method (includes non-1 min values)
      // Not by one minute updates to status
      for (timestamp in startTimestamp..start step 60) {
        // Picks the last entry at or before this minute. If none exists the loop stops, which
        // happens only when the list is not in time order.
        val matchingValue =
          this.lastOrNull { it ->
            timestamp >= it.timestamp
          } ?: break
        matchingValue.let {
          val newEntryTimeStamp = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(timestamp),
            ZoneOffset.UTC
          )
          val newEntry = LoggedWristStatusData(
            it.address,
            newEntryTimeStamp,
            it.eventId
          )

          // Check for zoomed case of existing value
          val zoomedEntry = outputList.find {
            it.timestamp == newEntry.timestamp && it.status == newEntry.status
          }
          if (zoomedEntry == null) {
            outputList.add(newEntry)
          }
        }
      }

      // Sorting merges raw and synthetic entries into time order before the end check below.
      outputList.sortBy { it.timestamp }
      // Set end time entry with last update unless end time lines up.
      if (outputList.isNotEmpty()) {
        val endListEntry = outputList.find {
          it.timestamp.toEpochSecond(ZoneOffset.UTC) == start
        }
        if (endListEntry == null) {
          // The end entry copies the address and status number of the last sorted entry, so it
          // repeats the most recent status at start.
          val lastListEntry = outputList.last()
          val newEntryTimeStamp = LocalDateTime.ofInstant(Instant.ofEpochSecond(start), ZoneOffset.UTC)
          val newEntry = LoggedWristStatusData(
            lastListEntry.macAddress,
            newEntryTimeStamp,
            lastListEntry.status.eventNumber
          )
          outputList.add(newEntry)
        }
      }
      return outputList
    }
  }
}
