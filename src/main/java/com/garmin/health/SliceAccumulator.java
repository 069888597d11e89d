/*
 * Tracks how much one rising field of cycle records grew within a time window and writes that
 * growth into a summary record. setWindow fixes the bounds, and accumulate keeps a start value and
 * a running maximum for samples inside the window while noting their activity types.
 * flushAccumulated then writes the maximum minus the start and carries the maximum forward as the
 * next start. The expected order of calls is setWindow, then accumulate for each sample, then
 * flush.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SliceAccumulator extends FieldDefinition implements FieldProcessor {

    private static final List<Integer> fieldIds=Arrays.asList(35, 36, 37, 38);
    private final TwoPointInterpolator config;

    @Override
    public void setWindow(long start, long end) {
        this.windowStart = start;
        this.windowEnd = end;
    }

    private long windowStart;

    private long windowEnd;

    private Double maxValue;

    private Double startValue;

    /**
     * Activity types seen since the last flush. flushAccumulated only writes into a record whose
     * activity type is in this list, and it clears the list afterwards.
     */
    private List<FitActivityType> seenActivities;

    @Override
    public int getFieldId() {
        return this.num;
    }

    public SliceAccumulator(FieldDefinition source, TwoPointInterpolator config) {
        super(source);
        this.config = config;
        this.seenActivities = null;
        this.startValue = null;
        this.maxValue = null;
        this.windowEnd = 0;
        this.windowStart = 0;
    }

    public static List<Integer> getFieldIds() {
        return new ArrayList<>(SliceAccumulator.fieldIds);
    }

    @Override
    public void accumulate(CycleRecord record) {
        FitFieldBase base = record.getField(this.num);
        long time = record.getTimestamp().getValue();
        // Both window bounds are inclusive. Samples outside the window, or samples that lack this
        // field, are ignored.
        if (time <= this.windowEnd && time >= this.windowStart &&  base != null) {
            Double value = base.getDoubleValue();

            if (value != null) {

                // The start takes the sample's value only when the first sample falls exactly on
                // windowStart. Otherwise it starts at 0, so a first value of 50 in mid-window
                // counts as 50 of growth.
                if (this.startValue == null && this.windowStart == time) {
                    this.startValue = value;
                    this.maxValue = value;
                } else if (this.startValue == null) {
                    this.startValue = 0.0;
                    this.maxValue = 0.0;
                }

                if (value > this.maxValue) {
                    this.maxValue = value;
                }
                if (this.seenActivities == null)
                    this.seenActivities = new ArrayList<>();
                FitActivityType activity = record.getActivityType();
                if (! this.seenActivities.contains(activity))
                    this.seenActivities.add(activity);

            }
        }
    }
    @Override
    public boolean flushAccumulated(CycleRecord make) {
        // Nothing is written unless a sample has been accumulated since the last flush and the
        // target record's activity was among those seen.
        if (this.maxValue == null || this.startValue == null || this.seenActivities == null)
            return false;
        if (! this.seenActivities.contains(make.getActivityType()))
            return false;

        // Negative growth is clamped to 0, and in that case nothing is written. For example, start
        // 120 and max 150 writes 30 at index 0, and the next window starts from 150.
        double total = maxValue - startValue;
        if (total < 0)
            total = 0;
        if (total != 0.0)
            make.setFieldValue(this.num, 0, total);
        this.startValue = maxValue;
        this.seenActivities = null;
        return total != 0.0;

    }

}
