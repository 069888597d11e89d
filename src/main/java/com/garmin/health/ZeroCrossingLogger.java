/*
 * Turns monitoring messages that carry a zero-crossing count and an energy total into log records
 * and raw column maps, each tagged with the device id and the current deadband.
 * handleConfigMessage parses a config message's payload as an HSAFitLogConfig protobuf and updates
 * the deadband that later monitoring messages read. The atomic fields hold this state between the
 * two handlers. The inherited retrieve and process callbacks supply each output object and consume
 * it.
 */
package com.garmin.health;

import android.content.ContentValues;

import com.garmin.health.customlog.LoggedZeroCrossingData;
import com.garmin.health.proto.HSAProto;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ZeroCrossingLogger extends BaseMessageProcessor<LoggedZeroCrossingData> implements AccelFeaturesMessageHandler, ConfigMessageHandler {
    private static final Logging.Logger log = Logging.getLogger("oo0");
    private static final int DEFAULT_DEADBAND = 50;
    /**
     * Long.decode parses the hex literal into a positive long. A count or energy equal to this
     * value counts as missing, and the message is skipped.
     */
    private final long INVALID_VALUE = Long.decode("0xFFFFFFF0");
    private final AtomicLong lastTimestamp = new AtomicLong(0);
    private final AtomicInteger deadband = new AtomicInteger(DEFAULT_DEADBAND);
    private final String macAddress;
    private final boolean skipRecord;

    private static final short STATUS_OK = 0;

    @Override
    public void handleMonitoringMessage(AccelFeaturesMessage msg) {
        // Every message is counted here, before any filtering, so skipped messages still reach
        // countMesg.
        countMesg(msg, TimeUtils.toEpochSeconds(msg.getTimestamp()));
        if (msg.getZeroCrossingCount() != INVALID_VALUE && msg.getEnergyTotal() != INVALID_VALUE
                && (msg.getInstanceValue() == null || msg.getInstanceValue() == STATUS_OK)) {
            // Only a timestamp later than the last accepted one goes on; repeated and older
            // messages are dropped.
            if (lastTimestamp.get() < TimeUtils.toEpochSeconds(msg.getTimestamp())) {
                lastTimestamp.set(TimeUtils.toEpochSeconds(msg.getTimestamp()));
                // skipRecord suppresses only the typed record; the raw map below is still sent.
                if (!this.skipRecord) {
                    final LoggedZeroCrossingData logData = retrieveObject.invoke();
                    CustomLogBuilder.Companion.logZeroCrossing(
                            logData, macAddress, TimeUtils.toEpochSeconds(msg.getTimestamp()), msg.getTimeElapsed(),
                            msg.getEnergyTotal(), msg.getZeroCrossingCount(), deadband.get());
                    processData.invoke(logData);
                }
                final ContentValues rawData = retrieveContentValues.invoke();
                rawData.put("mac_address", macAddress);
                rawData.put("unix_timestamp", TimeUtils.toEpochSeconds(msg.getTimestamp()));
                rawData.put("time_elapsed", msg.getTimeElapsed());
                rawData.put("energy_total", msg.getEnergyTotal());
                rawData.put("zero_crossing_count", msg.getZeroCrossingCount());
                rawData.put("deadband", deadband.get());
                processRawData.invoke(rawData);
            }
        }
    }

    @Override
    public void handleConfigMessage(ConfigMessage msg) {
        if (msg != null) {
            countMesg(msg, TimeUtils.toEpochSeconds(msg.getTimestamp()));
            short length = msg.getDataLength();
            // The payload is copied byte by byte into an array so the protobuf parser can read it.
            // A length of zero gives an empty buffer.
            byte[] buffer = new byte[length];
            for (int i = 0; i < length; i++) {
                buffer[i] = msg.getData(i);
            }
            try {
                HSAProto.HSAFitLogConfig config = HSAProto.HSAFitLogConfig.parseFrom(buffer);
                int deadbandMg = deadband.get();
                // If the field is absent, the previous deadband is kept; it starts at 50.
                deadband.set(config.hasZcrossDeadbandMg() ? config.getZcrossDeadbandMg() : deadbandMg);
            } catch (Throwable t) {
                log.error("Error parsing HsaConfigurationDataMesg for deadband value", t);
            }
        }
    }

    /**
     * loggingId becomes the id written as mac_address and returned by getDeviceId.
     */
    public ZeroCrossingLogger(String loggingId, boolean skipRecord) {
        this.macAddress = loggingId;
        this.skipRecord = skipRecord;
    }

    @Override
    public String getDeviceId() {
        return this.macAddress;
    }

    @Override
    public Logging.Logger getLogger() {
        return log;
    }

    @Override
    public LoggedZeroCrossingData createData() {
        return new LoggedZeroCrossingData();
    }
}
