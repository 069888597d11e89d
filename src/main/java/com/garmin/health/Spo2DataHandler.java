/*
 * Turns each SpO2 data mesg into one record per sample. parseSpo2Data counts the mesg, drops it
 * when the timestamp or sampling interval is missing, then walks the samples and stamps each with
 * the mesg time plus the interval times its index. Every sample yields a raw ContentValues row
 * handed to processRawData; a LoggedSpo2Data object is also built and passed to processData only
 * when storeData is false. The retrieve and process callbacks come from BaseMessageProcessor.
 */
package com.garmin.health;

import android.content.ContentValues;

import com.garmin.health.customlog.LoggedSpo2Data;

public class Spo2DataHandler extends BaseMessageProcessor<LoggedSpo2Data> implements Spo2DataListener {

    private static final org.slf4j.Logger LOG_TAG = LogRegistry.getLogger("yn0");
    private final String macAddress;
    private final boolean storeData;
    // pulse ox value that ends the run of samples read from a mesg
    private final int INVALID_PULSE_OX = Integer.decode("0xF0");

    public Spo2DataHandler(String macAddress, boolean storeData) {
        this.macAddress = macAddress;
        this.storeData = storeData;
    }

    private int countSamples(Spo2DataMesg mesg) {
        // With no pulse ox array, or an empty one, the count falls back to getNumSamples;
        // otherwise getNumPulseOxValues is used.
        if (mesg.getPulseOxValues() == null || mesg.getPulseOxValues().length == 0) {
            return mesg.getNumSamples();
        } else {
            return mesg.getNumPulseOxValues();
        }
    }

    /**
     * Handles a received SpO2 data mesg.
     * @param mesg <b>Spo2DataMesg</b>
     */
    @Override
    public void parseSpo2Data(Spo2DataMesg mesg) {
        // Called before the checks below, so a mesg that is then skipped is still counted.
        countMesg(mesg, TimeUtils.toEpochSeconds(mesg.getTimestamp()));

        DateTime messageTimestamp = mesg.getTimestamp();
        // Sample timestamps start at the mesg timestamp and advance by the sampling interval
        // for each sample.
        int samplingTimeSeconds = mesg.getSamplingInterval();
        if (messageTimestamp == null || samplingTimeSeconds == Constants.INVALID_FLOAT.floatValue()) {
            // Without a timestamp or a valid sampling interval the entire mesg is ignored.
            return;
        }

        long spo2Timestamp = TimeUtils.toEpochSeconds(messageTimestamp);

        int numSamples = countSamples(mesg);

        for (int i = 0; i < numSamples; ++i) {
            // The first 0xF0 value ends the mesg: for values 95, 96, 0xF0, 97 only two samples are
            // emitted. When there is no array, this check is skipped.
            if (mesg.getPulseOxValues() != null && mesg.getPulseOx(i) == INVALID_PULSE_OX) {
                break;
            }

            if (!storeData) {
                LoggedSpo2Data spo2Data = retrieveObject.invoke();

                CustomLogBuilder.Companion.logSpo2(spo2Data, this.macAddress, spo2Timestamp, (int) (mesg.getPulseOx(i) == null ? -1 : mesg.getPulseOx(i)));

                processData.invoke(spo2Data);
            }

            ContentValues spo2DataRaw = retrieveContentValues.invoke();

            spo2DataRaw.put("mac_address", macAddress);
            spo2DataRaw.put("unix_timestamp", spo2Timestamp);
            spo2DataRaw.put("pulse_ox", (int) (mesg.getPulseOx(i) == null ? -1 : mesg.getPulseOx(i)));

            processRawData.invoke(spo2DataRaw);

            // Advanced only after both outputs are handed off, so with timestamp 1000 and interval
            // 60 the samples get 1000, 1060 and 1120.
            spo2Timestamp += samplingTimeSeconds;
        }
    }

    @Override public LoggedSpo2Data createData() {
        return new LoggedSpo2Data();
    }

    @Override public org.slf4j.Logger getLogger() {
        return LOG_TAG;
    }

    @Override public String getDeviceId() {
        return macAddress;
    }
}
