/*
 * Turns each StressRecord into one entry per stress sample. handleRecord first counts the record.
 * It then walks the record's scores from its start timestamp, giving each sample the start time
 * plus its index times the sample interval, and it stops at the terminating score. Each sample
 * goes to processRawData as ContentValues. Unless skipLogging is set, each sample also goes to
 * processData as a LoggedStressData obtained from retrieveObject; these callbacks are inherited
 * from BaseMessageProcessor.
 */
package com.garmin.health;

import android.content.ContentValues;

import com.garmin.health.customlog.LoggedStressData;

public class StressDataLogger
        extends BaseMessageProcessor<LoggedStressData>
        implements StressRecordHandler {

    private static final org.slf4j.Logger logger = LogRegistry.getLogger("do0");

    private final String macAddress;
    private final boolean skipLogging;
    // A stress score of this value (-16) ends the samples of a record
    private final byte invalidStressScore = Byte.decode("-#10");

    public StressDataLogger(String macAddress, boolean skipLogging) {
        this.macAddress = macAddress;
        this.skipLogging = skipLogging;
    }

    @Override
    public String getDeviceId() {
        return this.macAddress;
    }

    @Override
    public org.slf4j.Logger getLogger() {
        return logger;
    }

    @Override
    public LoggedStressData createData() {
        return new LoggedStressData();
    }

    @Override
    public void handleRecord(StressRecord stressRecord) {

        // The record is counted before any validation, so records dropped below still count.
        countMesg(stressRecord, TimeUtils.toEpochSeconds(stressRecord.getTimestamp()));

        DateTime timestamp = stressRecord.getTimestamp();
        int sampleStep = stressRecord.getSampleInterval();

        // Without a start time, or with an interval equal to the invalid marker, no sample times
        // can be computed, so the record yields no entries.
        if (timestamp == null || sampleStep == Constants.INVALID_FLOAT.floatValue()) {
            return;
        }

        long timestampInSeconds = TimeUtils.toEpochSeconds(timestamp);

        for (int i = 0; i < stressRecord.getStressScoreCount(); i++) {
            final Byte stressScore = stressRecord.getStressScore(i);

            if (stressScore == invalidStressScore) {
                break;
            }

            // The time is captured before the increment below, so that both the logged entry and
            // the raw entry carry this sample's time. For example, a start of 1000 and a step of
            // 60 give 1000, 1060 and 1120.
            long finalTimestampInSeconds = timestampInSeconds;
            if (!this.skipLogging) {
                LoggedStressData data = retrieveObject.invoke();
                CustomLogBuilder.Companion.logStress(data, macAddress, finalTimestampInSeconds, stressScore.byteValue());
                processData.invoke(data);
            }

            // Each following sample is one sample step later.
            timestampInSeconds += sampleStep;
            // Raw entries are produced for every sample, even when skipLogging is true.
            ContentValues values = retrieveContentValues.invoke();
            values.put("mac_address", this.macAddress);
            values.put("unix_timestamp", finalTimestampInSeconds);
            values.put("stress_score", stressScore);
            processRawData.invoke(values);
        }
    }
}
