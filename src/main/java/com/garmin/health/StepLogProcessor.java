/*
 * Turns step log messages from one device into per-interval step records. The running state in
 * lastStepCount and lastTimestamp converts cumulative totals into step counts and durations. A
 * START_FLAG message only sets that baseline, a STOP_FLAG message emits one closing record, and a
 * 60-second message emits one record per logged total until the invalid marker. Messages must
 * arrive in time order, since every record is measured against the state the previous one left.
 */
package com.garmin.health;

import android.content.ContentValues;

import com.garmin.health.customlog.LoggedStepData;

import java.util.concurrent.atomic.AtomicLong;

public class StepLogProcessor extends BaseMessageProcessor<LoggedStepData> implements StepProcessor {
    private static final org.slf4j.Logger LOGGER = LogRegistry.getLogger("bo0");
    private final String macAddress;
    private final boolean skipStorage;
    /**
     * Serves both as the starting lastStepCount and, in the per-interval loop, as the value that
     * ends the logged totals.
     */
    private final long INVALID_TIMESTAMP = Long.decode("0xFFFFFFF0");
    // interval values that mark the start and the end of a logged file
    private final int START_FLAG = Integer.decode("0xFFF0").intValue() - 1;
    private final int STOP_FLAG = Integer.decode("0xFFF0").intValue() - 2;
    private AtomicLong lastStepCount = new AtomicLong(this.INVALID_TIMESTAMP);
    /**
     * Starts at -1, so unless a START_FLAG comes first, the first duration is the full
     * epoch-second timestamp plus one and fails the 60-second limit.
     */
    private AtomicLong lastTimestamp = new AtomicLong(-1L);

    @Override
    public void processMessage(StepMessage stepMessage) {
        // Every message is counted first, whatever branch it takes afterwards, including messages
        // dropped for a bad interval.
        this.countMesg(stepMessage, TimeUtils.toEpochSeconds(stepMessage.getTimestamp()));
        if (stepMessage.getInterval() == this.START_FLAG) {
            long initTimestamp = TimeUtils.toEpochSeconds(stepMessage.getTimestamp());
            LOGGER.debug("Start flag set, file starting at {} with {} steps", initTimestamp, stepMessage.getSteps(0));
            // START_FLAG records nothing: it only sets the baseline total and time that the next
            // record subtracts from.
            this.lastStepCount.set(stepMessage.getSteps(0));
            this.lastTimestamp.set(initTimestamp);
        } else {
            if (stepMessage.getInterval() == this.STOP_FLAG) {
                // The closing record spans from the last baseline to this message. For example, a
                // baseline of 1000 s with 500 steps and a stop at 1045 s with 530 steps gives 30
                // steps and a duration of 45.
                int steps = (int) (stepMessage.getSteps(0) - this.lastStepCount.get());
                int duration = (int) (TimeUtils.toEpochSeconds(stepMessage.getTimestamp()) - this.lastTimestamp.get());
                long startTimestamp = this.lastTimestamp.get();
                // The baseline moves before the validity check, so a rejected stop still resets
                // the state for the next message.
                this.lastStepCount.set(stepMessage.getSteps(0));
                this.lastTimestamp.set(TimeUtils.toEpochSeconds(stepMessage.getTimestamp()));
                // A stop record only needs a duration from 0 to 60 s; unlike the loop below, it is
                // not compared with the interval.
                if (steps >= 0 && duration >= 0 && duration <= 60) {
                    // skipStorage only drops the LoggedStepData path; the ContentValues record
                    // below is emitted either way.
                    if (!this.skipStorage) {
                        LoggedStepData customLogObject = this.retrieveObject.invoke();
                        CustomLogBuilder.Companion.logSteps(customLogObject, this.macAddress, startTimestamp, steps, stepMessage.getSteps(0).longValue(), duration);
                        this.processData.invoke(customLogObject);
                    }

                    ContentValues logValues = this.retrieveContentValues.invoke();
                    logValues.put("mac_address", this.macAddress);
                    logValues.put("unix_timestamp", Long.valueOf(startTimestamp));
                    logValues.put("step_count", Long.valueOf(steps));
                    logValues.put("total_steps", stepMessage.getSteps(0));
                    logValues.put("duration_sec", Integer.valueOf(duration));
                    this.processRawData.invoke(logValues);
                } else {
                    LOGGER.error(String.format("Some problem occurred in processing logging steps: [steps=%d, interval=%d, timestamp=%d]", steps, duration, startTimestamp));
                }
            } else {
                // Apart from the two flags, only a 60 s interval is processed; any other value is
                // logged and the message is dropped without touching the baseline.
                if (stepMessage.getInterval() != 60) {
                    LOGGER.error(String.format("Logging step processing interval is invalid: [value=%d]", stepMessage.getInterval()));
                    return;
                }

                stepMessage.getTimestamp();

                for (int index = 0; index < stepMessage.getNumSteps(); ++index) {
                    Long totalSteps = stepMessage.getSteps(index);
                    // a value equal to the invalid marker ends the logged values
                    if (totalSteps == this.INVALID_TIMESTAMP) {
                        break;
                    }
                    long previousTimestamp = this.lastTimestamp.get();
                    // Entry index lies index intervals after the message timestamp. With the
                    // message at 1060 s, entries 0 and 1 fall at 1060 and 1120, so after a
                    // baseline of 1000 s with 500 steps, totals 520 and 545 give records of 20 and
                    // 25 steps, each 60 s long.
                    long timestamp = TimeUtils.toEpochSeconds(stepMessage.getTimestamp()) + (long) (stepMessage.getInterval() * index);
                    long duration = timestamp - previousTimestamp;

                    try {
                        int steps = (int) (totalSteps - this.lastStepCount.get());
                        if (steps < 0 || duration < 0L || duration > 60L) {
                            throw new RuntimeException(String.format("Some problem occurred in processing logging steps: [steps=%d, interval=%d, timestamp=%d]", steps, duration, this.lastTimestamp.get()));
                        }

                        // After the first entry, the gap must equal the interval exactly; entry 0
                        // may be anything from 0 to 60 s, such as a partial interval after
                        // START_FLAG.
                        if (index > 0 && duration != (long) stepMessage.getInterval().intValue()) {
                            throw new RuntimeException(String.format("Processing interval should match reported value. [intervalDuration=%d, processingInterval=%d", duration, stepMessage.getInterval()));
                        }

                        if (!this.skipStorage) {
                            LoggedStepData customLogObject = this.retrieveObject.invoke();
                            CustomLogBuilder.Companion.logSteps(customLogObject, this.macAddress, previousTimestamp, steps, totalSteps.longValue(), (int) duration);
                            this.processData.invoke(customLogObject);
                        }

                        ContentValues logValues = this.retrieveContentValues.invoke();
                        logValues.put("mac_address", this.macAddress);
                        logValues.put("unix_timestamp", Long.valueOf(previousTimestamp));
                        logValues.put("step_count", Long.valueOf(steps));
                        logValues.put("total_steps", totalSteps);
                        logValues.put("duration_sec", Integer.valueOf((int) duration));
                        this.processRawData.invoke(logValues);
                    } catch (Throwable e) {
                        LOGGER.error("Step Log Failure: [" + e.getMessage() + "]");
                    } finally {
                        this.lastStepCount.set(stepMessage.getSteps(index));
                        this.lastTimestamp.set(timestamp);
                    }
                }
            }

        }
    }

    @Override
    public org.slf4j.Logger getLogger() {
        return LOGGER;
    }

    @Override
    public String getDeviceId() {
        return this.macAddress;
    }

    @Override
    public LoggedStepData createData() {
        return new LoggedStepData();
    }

    public StepLogProcessor(String macAddress, boolean skipStorage) {
        this.macAddress = macAddress;
        this.skipStorage = skipStorage;
    }
}
