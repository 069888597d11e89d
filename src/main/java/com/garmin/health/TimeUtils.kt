@file:JvmName("TimeUtils")

package com.garmin.health

/**
 * Extensions converting Garmin Health SDK timestamps to Unix epoch time.
 */

/** Convert from Garmin Health SDK DateTime to epoch UTC millis
  *
  * 631065600000 ms after the Unix epoch is 1989-12-31T00:00:00Z, where SDK timestamps start.
  *
  * @receiver a DateTime
  * @return UTC millis number of this DateTime from the Unix EpochTime
  */
fun DateTime.toEpochMillis() = seconds * 1000 + FitDateTime.EPOCH_OFFSET_MS

/** Convert from Garmin Health SDK DateTime to epoch UTC seconds
 *
 * @receiver a DateTime
 * @return seconds number of this DateTime from the Unix EpochTime
 */
fun DateTime.toEpochSeconds() = toEpochMillis() / 1000
