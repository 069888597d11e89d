/*
 * Expands heart-rate messages into one record per sample. For each reading, ActigraphyLogWriter
 * fills a LoggedHeartRateData that goes to processData. ContentValues with device id, timestamp,
 * heart rate and status go to processRawData. In replay mode only the ContentValues path runs.
 * Both message types are counted through countMesg once a timestamp is present, before any other validation.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedHeartRateData

class HeartRateDataHandler(
  private val deviceIdentifier: String,
  private val isReplay: Boolean,
) : BaseMessageProcessor<LoggedHeartRateData>(), HrMessageCallback,
  HeartRateMessageHandler {
  override val deviceId: String
    get() = deviceIdentifier

  override val logger: org.slf4j.Logger
    get() = LOG

  override fun createData(): LoggedHeartRateData {
    return LoggedHeartRateData()
  }

  override fun handleHeartRateMessage(mesg: HeartRateMessage) {
    val timestamp = mesg.timestamp
    val interval = mesg.interval
    if (timestamp == null) return
    countMesg(mesg, timestamp.toEpochSeconds())
    // Sample times step from the message timestamp by interval: a start of 1000 with interval 2
    // gives 1000, 1002, 1004. An invalid interval drops the whole message.
    if (interval.toFloat() == Constants.INVALID_FLOAT) return
    var currentTimestamp = timestamp.toEpochSeconds()
    for (i in 0 until mesg.count) {
      val heartRate = mesg.heartRateAt(i)
      if (heartRate.toInt() == NO_DATA_VALUE) {
        // A zero reading ends the loop, so that sample and every later one in the message are
        // skipped, not just this one.
        return
      }
      if (!isReplay) {
        val data = retrieveObject()
        CustomLogBuilder.logHeartRate(
          data,
          deviceIdentifier,
          currentTimestamp,
          mesg.heartRateAt(i),
          mesg.statusValue
        )
        processData(data)
      }
      val values = retrieveContentValues()
      values.put("mac_address", deviceIdentifier)
      values.put("unix_timestamp", currentTimestamp)
      values.put("heart_rate", mesg.heartRateAt(i).toInt())
      values.put("status_value", mesg.statusValue)
      processRawData(values)
      currentTimestamp += interval
    }
  }

  override fun onResult(hrMesg: HrMessage) {
    val timestamp = hrMesg.timestamp ?: return
    countMesg(hrMesg, timestamp.toEpochSeconds())
    val fractionalTimestamp = hrMesg.fractionalTimestamp
    if (timestamp == null || fractionalTimestamp == Constants.INVALID_FLOAT) {
      return
    }
    val length = hrMesg.filteredBpmValue
    for (i in 0 until length) {
      val effectiveTime = Math.round(fractionalTimestamp * 32768)
      // Every sample of an HrMessage gets the same whole-second timestamp; the fractional
      // timestamp only gates whether the message is used at all.
      val currentTimestamp = timestamp.toEpochSeconds()
      if (!isReplay) {
        val data = retrieveObject()
        CustomLogBuilder.logHeartRate(
          data,
          deviceIdentifier,
          currentTimestamp,
          hrMesg.getFilteredBpm(i),
          1.toShort()
        )
        processData(data)
      }
      val values = retrieveContentValues()
      values.put("mac_address", deviceIdentifier)
      values.put("unix_timestamp", currentTimestamp)
      values.put("heart_rate", hrMesg.getFilteredBpm(i).toInt())
      values.put("status_value", 1)
      processRawData(values)
    }
  }

  companion object {
    private val NO_DATA_VALUE = Integer.decode("0x00")
    private val LOG = LogRegistry.getLogger("hn0")
  }
}
