/*
 * Turns a running total read from each record into the increment for each window. update tracks
 * currentValue from the field with this definition's number and may interpolate it on the record
 * that starts an accumulation. accumulate then writes the rise since the previous accumulate into
 * the record, moves the baseline forward and clears active. setWindow and setStartTime should be
 * called before update, because every branch compares timestamps against windowStart, endTime and
 * startTime.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class performs accumulations of values from incoming records with this field
 */
public class AccumulatedValueField extends FieldDefinition implements FieldProcessor {
    private static final List<Integer> ORDINALS = Arrays.asList(3, 2, 19, 1, 4);

    private long windowStart;
    private long endTime;
    private long startTime;

    private final TwoPointInterpolator mode;
    private Double currentValue;
    private Double previousValue;

    private boolean active;
    private boolean useIntegerValues;

    public AccumulatedValueField(FieldDefinition field, TwoPointInterpolator interpolation) {
        super(field);

        mode = interpolation;
        currentValue = null;
        startTime = 0L;
        previousValue = null;
        endTime = 0L;
        active = false;
        windowStart = 0L;
        useIntegerValues = true;
    }

    @Override
    public void update(CycleRecord record) {
        FitFieldBase field = record.getField(this.num);
        long timestamp = record.getTimestamp().getTimestamp();
        if (field != null && field.isValid()) {
            Double value = field.getDoubleValue();
            if (value != null) {
                // With no baseline yet, a record stamped exactly at windowStart supplies it; any
                // other first record starts both values at 0, so its whole value counts as growth.
                if (previousValue == null && windowStart == timestamp) {
                    previousValue = value.doubleValue();
                    currentValue = value.doubleValue();
                } else if (previousValue == null) {
                    previousValue = (double) 0;
                    currentValue = (double) 0;
                }

                boolean started = false;
                // An accumulation starts at most once per accumulate call: when startTime lies
                // strictly inside the window, or when startTime equals windowStart and this record
                // is already past endTime.
                if (!active && (isInProgress() || isWithinWindow(timestamp))) {
                    active = true;
                    started = true;
                }

                // On the starting record, mode interpolates between currentValue and value using
                // startTime, timestamp and endTime.
                if (started && timestamp > startTime) {
                    value = mode.interpolate(startTime, timestamp, endTime, currentValue, value);
                }

                if (started || timestamp > windowStart && timestamp <= endTime) {
                    // With useIntegerValues set, the value is truncated toward zero, so 12.7 is
                    // stored as 12.
                    currentValue = useIntegerValues ? value.intValue() : value.doubleValue();
                }

            }
        }
    }

    @Override
    public boolean accumulate(CycleRecord record) {
        if (currentValue != null && previousValue != null) {
            // A drop counts as zero: previous 130 and current 5 write 0 and return false, while
            // 100 then 130 write 30 and return true.
            double difference = Math.max(currentValue - previousValue, (double)0);
            record.setFieldValue(num, 0, difference);
            previousValue = currentValue;
            active = false;
            if (difference != (double)0) {
                return true;
            }
        }

        return false;
    }

    public static List<Integer> getOrdinals() {
        // Returns a new ArrayList on each call, so changes by the caller never reach ORDINALS.
        return new ArrayList<>(AccumulatedValueField.ORDINALS);
    }

    @Override
    public void setWindow(long start, long end) {
        windowStart = start;
        endTime = end;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public int getFieldNumber() {
        return num;
    }

    public void setUseIntegerValues(boolean useIntegerValues) {
        this.useIntegerValues = useIntegerValues;
    }

    private boolean isInProgress() {
        return startTime > windowStart && startTime < endTime;
    }

    private boolean isWithinWindow(long timestamp) {
        return startTime == windowStart && timestamp > endTime;
    }
}
