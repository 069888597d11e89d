/*
 * Turns Status records into beat-to-beat interval entries, each with a timestamp, a 14-bit value
 * and a status. The AtomicLong timestamp persists across messages, so entries already covered by
 * an earlier message are skipped. Each 16-bit value holds a status bit, a confidence bit and the
 * 14-bit value. Status 0 entries are intervals tagged high or low confidence, and status 1 entries
 * are gaps. Every entry is always emitted as a ContentValues row, and also as a
 * LoggedEnhancedBBIData object when persistData is false.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.EnhancedBBIStatus
import com.garmin.health.customlog.LoggedEnhancedBBIData
import java.util.concurrent.atomic.AtomicLong

class EnhancedBBIDataHandler(
    private val deviceIdentifier: String,
    private val persistData: Boolean
) : BaseMessageProcessor<LoggedEnhancedBBIData>(), RawBbiMesgListener {
    /**
     * Timestamp in milliseconds of the most recently placed entry; it starts at Long.MIN_VALUE so
     * the first message skips nothing.
     */
    private val lastTimestamp = AtomicLong(Long.MIN_VALUE)

    companion object {
        private val LOG = LogRegistry.getLogger("dn0")
    }
    override val logger: org.slf4j.Logger
        get() = LOG

    override val deviceId: String
        get() = deviceIdentifier

    override fun createData(): LoggedEnhancedBBIData {
        return LoggedEnhancedBBIData()
    }

    override fun onStatus(record: Status?) {
        record?.let { message ->
            countMesg(message, message.timestamp.toEpochSeconds())
            /**
             * The message start time in milliseconds is the record timestamp plus its offset.
             */
            var nextMessageTimestamp = message.timestamp.toEpochMillis() + message.getTimestampOffsetMs()
            var index = 0
            // skip entries already covered by earlier messages
            while (lastTimestamp.get() >= nextMessageTimestamp) {
                // Skipping stops after numTimes entries even if the start is still not past
                // lastTimestamp.
                if (index >= message.getNumTimes()) break
                nextMessageTimestamp += if (message.getNumTimes() > 0) message.getTimes()[index].toLong() else 0
                index += 1
            }
            /**
             * The clock moves to the first new entry's time before any entry is emitted.
             */
            lastTimestamp.set(nextMessageTimestamp)
            for (i in index until message.getNumValues()) {
                val field = message.getValue(i).toInt()
                // For example, field 0x4320 gives status 0, confidence bit 1 and value 0x320,
                // which is 800.
                val status = field shr 15
                val isHighConf = (field shr 14) and 0x01
                val value = field and 0x3FFF
                // High-confidence gap entries are dropped without advancing the timestamp.
                if (status == 1 && isHighConf == 1) continue
                // The first entry keeps the start time, and each later one is advanced by its own
                // value. With a start of 1000 and values 800 and 900, the entries are placed at
                // 1000 and 1900.
                if (i > index) {
                    val delta = message.getValue(i).toInt() and 0x3FFF //value should not be greater than 16383
                    lastTimestamp.addAndGet(delta.toLong())
                }

                when (status) {
                    0 -> { //IBI
                        // The object form is built only when data is not persisted; the row below
                        // is produced either way.
                        if (!persistData) {
                            val data: LoggedEnhancedBBIData = retrieveObject()
                            CustomLogBuilder.logEnhancedBbi(data,
                                deviceId,
                                lastTimestamp.get(),
                                value,
                                if (isHighConf == 1) {
                                    EnhancedBBIStatus.HIGH_CONFIDENCE.ordinal
                                } else {
                                    EnhancedBBIStatus.LOW_CONFIDENCE.ordinal
                                })
                            processData(data)
                        }

                        // Status uses the EnhancedBBIStatus ordinal for high or low confidence,
                        // taken from bit 14.
                        val databaseValues: ContentValues = retrieveContentValues()
                        databaseValues.put("mac_address", deviceId)
                        databaseValues.put("unix_timestamp", lastTimestamp.get())
                        databaseValues.put("time", value)
                        databaseValues.put("status_value", if (isHighConf == 1) EnhancedBBIStatus.HIGH_CONFIDENCE.ordinal else EnhancedBBIStatus.LOW_CONFIDENCE.ordinal)
                        processRawData(databaseValues)
                    }
                    1 -> { //GAP
                        if (!persistData) {
                            val data: LoggedEnhancedBBIData = retrieveObject()
                            // Gap entries carry the GAP ordinal and no confidence.
                            CustomLogBuilder.logEnhancedBbi(data, deviceId, lastTimestamp.get(), value, EnhancedBBIStatus.GAP.ordinal)
                            processData(data)
                        }

                        // The row uses the same column names as the interval case, so both kinds
                        // share one storage layout.
                        val databaseValues: ContentValues = retrieveContentValues()
                        databaseValues.put("mac_address", deviceId)
                        databaseValues.put("unix_timestamp", lastTimestamp.get())
                        databaseValues.put("time", value)
                        databaseValues.put("status_value", EnhancedBBIStatus.GAP.ordinal)
                        processRawData(databaseValues)
                    }
                }
            }
        }
    }
}
