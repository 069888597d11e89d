/*
 * Produces evenly spaced samples from timestamped values by linear interpolation. resample moves a
 * time cursor in steps of 1/freq seconds, from the first whole second at or after the first point
 * up to, but not including, the last point's time, and keeps startIndex on the segment that
 * brackets the cursor. Times are compared as epoch microseconds with LocalDateTime read as UTC,
 * through the two conversion helpers. interpolate computes each value on its segment.
 */
package com.garmin.health

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * A class for resampling time series data at a specified frequency within a given time range, with
 * options to avoid resampling over large gaps.
 */
class TimeSeriesResampler {
  /**
   * Resamples the given `data` at `freq` between its first and last points.
   *
   * @param data the points to resample
   * @param freq the frequency at which to perform resampling
   * @param maxGapSeconds the maximum gap (in seconds) allowed to interpolate across
   * @return the resampled data points
   */
  fun resample(data: List<Pair<LocalDateTime, Double>>?, freq: Int, maxGapSeconds: Double) :
      List<Pair<LocalDateTime, Double>>? {
    // MICROS_PER_nanoseconds is 1e6, and represents the number of microseconds in a second
    val MICROS_PER_nanoseconds = 1_000_000.0
    // Step length in microseconds: freq 4 gives 250000 and freq 3 gives 333333.33, kept as a
    // Double.
    val resampleIntervalMicros = MICROS_PER_nanoseconds * (1.0 / freq)

    // If data is null, return null
    if (data == null) {
      return null
    }

    // If there is only one point or the data is empty, then
    // it cannot be resampled, so just return the data.
    if (data.size == 1 || data.isEmpty()) {
      // The same list instance is returned, not a copy.
      return data
    }
    // The cursor starts at the first point rounded up to a whole second: a first point at 10.3 s
    // starts sampling at 11 s, and one at exactly 10 s starts at 10 s.
    var incr =
        Math.ceil((toEpochMicros(data[0].first) / MICROS_PER_nanoseconds)) *
            MICROS_PER_nanoseconds
    val end = toEpochMicros(data[data.size - 1].first)
    val pairs: MutableList<Pair<LocalDateTime, Double>> = mutableListOf()

    var startIndex = 0
    var endIndex: Int

    // Example with points (0 s, 0) and (2 s, 10), freq 1 and maxGapSeconds 5: the loop emits 0 s →
    // 0 and 1 s → 5. The cursor then reaches 2 s, equal to end, and the loop stops, so the last
    // point's time is never sampled.
    while (startIndex < data.size - 1 && incr < end) {
      endIndex = startIndex + 1
      // The next point already lies behind the current time, move past it
      if (incr > toEpochMicros(data[endIndex].first)) {
        startIndex++
      } else if (endIndex < data.size) {
        val e = data[endIndex]
        val s = data[startIndex]

        // Find the difference between dates
        val xDiff = toEpochMicros(e.first) - toEpochMicros(s.first)

        // The gap test runs in microseconds: maxGapSeconds 5 allows segments up to 5000000 µs. A
        // longer segment emits nothing; the cursor steps along the same grid until it reaches or
        // passes the segment's end.
        if (xDiff > maxGapSeconds * MICROS_PER_nanoseconds) {
          // Don't interpolate over large gaps
          while (incr < toEpochMicros(e.first)) {
            incr += resampleIntervalMicros
          }
        } else {
          // Add the interpolated data point and increment the requested
          // data array
          val env =
              interpolate(s.second, e.second, toEpochMicros(s.first), toEpochMicros(e.first), incr.roundToLong())
          pairs.add(Pair(toLocalDateTime(incr.roundToLong()), env))
          incr += resampleIntervalMicros
        }
      }

      // Advance to the segment that contains the current time
      endIndex = startIndex + 1
      // Moves startIndex past every point at or before the cursor, so the next pass works on the
      // segment whose end lies after the cursor.
      while (endIndex <= data.size - 1 && incr >= toEpochMicros(data[endIndex].first)) {
        endIndex++
        startIndex++
      }
    }
    return pairs
  }

  /** Interpolate between two points + time to find a third value along the same line */
  private fun interpolate(startVal: Double, endVal: Double, startTime: Long, endTime: Long, dateTime: Long): Double {
    val result: Double

    // A time outside the segment is rejected with IllegalArgumentException.
    if (dateTime > endTime || dateTime < startTime) {
      throw IllegalArgumentException()
    }

    if (dateTime == startTime) {
      result = startVal
    } else if (dateTime == endTime) {
      result = endVal
    } else if (endTime == startTime) {
      // Start and end times are equal, take the average
      // between two data points
      result = (startVal + endVal) / 2
    } else {
      // Find the result value that best fits requested dateVal that exists between
      // two data points. y = mx + b, where m is (y2-y1/x2-x1)
      // y1 = first data point value
      // x1 = first data point dateVal
      // y2 = second data point value
      // x2 = second data point dateVal
      // xm = dateVal between x1 and x2
      // ym = linear interpolation value
      val y1 = startVal
      val x1 = startTime

      val y2 = endVal
      val x2 = endTime

      val xm = dateTime

      // Example: values 0 and 10 at 0 and 2000000 µs give 5 at 1000000 µs.
      result = (y2 - y1) * (xm - x1) / (x2 - x1) + y1
    }

    return result
  }

  /** Get the epoch time in microseconds of the local date time */
  private fun toEpochMicros(date: LocalDateTime): Long  {
    // The nanosecond field is turned into rounded microseconds: 1500 ns becomes 2 µs and 1499 ns
    // becomes 1 µs.
    val epochNanos = (date.nano / 1000.0).roundToLong()
    // UTC is applied as a fixed offset, so no zone or daylight-saving shift enters the comparison.
    // toLocalDateTime reverses this up to the microsecond rounding.
    return date.toEpochSecond(ZoneOffset.UTC) * 1_000_000L + epochNanos
  }

  /** Create a local date time from epoch time in microseconds */
  private fun toLocalDateTime(dateTime: Long) = LocalDateTime.ofEpochSecond(
      TimeUnit.MICROSECONDS.toSeconds(dateTime),
      TimeUnit.MICROSECONDS.toNanos(dateTime % 1_000_000L).toInt(),
      ZoneOffset.UTC)
}
