/*
 * Cuts a stream of per-activity cycle samples into fixed-size time slices. Each slice's
 * per-activity records, plus one combined ALL record, go to the registered listeners. The
 * SliceProcessor given to accept builds the per-activity records for each range. emitSlice then
 * derives sedentary time, sums or takes the maximum of fields across activities, and fills in
 * basal calories. The processor, step size, bounds and calibration must all be set before
 * acceptSamples or acceptBatch is called.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ActivityAggregator implements SampleSink {
    private SliceProcessor processor;
    private int stepSize=0;
    private long startTime;

    private long endTime;
    /**
     * cursor is the end of the slice being built, and lastCursor is the end of the last slice
     * emitted. Each processed range runs from lastCursor to cursor.
     */
    private long cursor;
    private long lastCursor;
    /**
     * Fractional basal calories carried from slice to slice, so that rounding each slice down does
     * not lose energy over a run.
     */
    private double remainder;
    private Collection<SliceListener>listeners=new ArrayList<>();
    private long alignment;
    private Calibration profile;
    private boolean flushing;
    public ActivityAggregator(){
        remainder=0;
        cursor=0;
        lastCursor=0;
        endTime=0;
        listeners = new ArrayList<>();
        alignment=0;
        flushing=false;
    }

    @Override
    public void acceptMessage(SliceListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void acceptSamples(SortedMap<FitActivityType,List<CycleRecord>> map) {
        // Each call advances one step. The loop ends when acceptBatch reports no more work, for
        // example when the cursor has reached endTime.
        while (this.acceptBatch(true, map) != false)
            ;
    }

    @Override
    public boolean acceptBatch(boolean atEnd, SortedMap<FitActivityType,List<CycleRecord>> map) {
        TreeMap<FitActivityType,CycleRecord>slices=new TreeMap<>();
        if (cursor==endTime)
            return false;
        // While flushing, lastCursor is snapped to the step grid before use, with TimeMath.align
        // taking the alignment offset and the step size.
        if (this.flushing)
            lastCursor=TimeMath.align(lastCursor,alignment,stepSize);
        if (cursor<lastCursor){
            cursor=TimeMath.align(lastCursor,alignment,stepSize);
        }
        // With atEnd set, a final step that would overrun endTime is not processed, so only whole
        // steps are emitted. For example, cursor 900, step 60 and endTime 940 stop here.
        if (atEnd && cursor+stepSize>endTime)
            return false;
        cursor+=stepSize;
        // Stops when the new cursor is more than a day (86400 s) away from both startTime and
        // endTime.
        if (endTime-cursor>86400L && cursor-startTime>86400L)
            return false;
        if (cursor>endTime){
            cursor=endTime;
        }
        processor.setRange(lastCursor,cursor);
        SortedMap<FitActivityType,CycleRecord>oldMap=processor.process(map);
        CycleRecord allType=null;
        if (oldMap!=null){
            for (FitActivityType key: oldMap.keySet()){
                CycleRecord make=oldMap.get(key);
                if (make!=null){
                    slices.put(key,make);
                    // The processor's own ALL record is kept, so that emitSlice merges into it
                    // instead of adding a second one.
                    if (FitActivityType.ALL ==make.getActivityType())
                        allType=make;
                }
            }
        }
        for (FitActivityType key: map.keySet()){
            List<CycleRecord>samples=map.get(key);
            // Drops consumed samples but keeps the last one at or before cursor. With timestamps
            // 10, 20, 30, 40 and cursor 30, pos stops at 3 and drops to 2, then indices 1 and 0
            // are removed, leaving 30 and 40. If the first sample is already past cursor, pos
            // becomes -1 and nothing is removed.
            int pos=0;
            for (pos = 0; pos < samples.size(); pos++) {
                if ((samples.get(pos)).getTimestamp().getValue()>cursor) {
                    break;
                }
            }
            pos--;
            while (pos > 0) {
                samples.remove(--pos);
            }
            map.put(key,samples);
        }
        // While flushing with more than a day left before endTime, the step is skipped without
        // emitting. A step with no records leaves lastCursor unchanged, so the next range covers
        // both steps.
        if (flushing && endTime-lastCursor>86400L) {
            lastCursor=cursor;
        }
        else if (slices.size()>0) {
            emitSlice(slices, allType);
        }
        return true;
        }

    @Override
    public void flush() {
        flushing=true;
    }

    @Override
    public void accept(SliceProcessor obj) {
        processor=obj;
    }

    @Override
    public void setIntValue(int size) {
        stepSize=size;
    }

    @Override
    public void setLongValue(long value) {
        alignment=value;
    }

    @Override
    public void acceptEvent(Calibration event) {
        profile=event;
    }

    /**
     * Adds each listed field of the sample into the slice, starting from 0 the first time the
     * slice lacks that field. Fields missing from the sample are skipped.
     */
    private void accumulateFields(CycleRecord slice, CycleRecord sample, Iterable<Integer> list) {
        for (Integer id: list){
            if (sample.getFieldDoubleValue(id, 0, 0xFFFF)!=null){
                if (slice.getFieldDoubleValue(id,0,0xFFFF)==null){
                    slice.setFieldValue(id,(float)0);
                }
                slice.setFieldValue(id,slice.getFieldDoubleValue(id,0,0xFFFF)+sample.getFieldDoubleValue(id,0,0xFFFF));
            }
        }
    }

    private void emitSlice(SortedMap<FitActivityType,CycleRecord> map, CycleRecord allType){
        // The ALL record copies its timestamp, local timestamp and duration from the first record
        // in key order.
        CycleRecord anyType=map.values().iterator().next();
        CycleRecord slice=new CycleRecord();
        slice.setTimestamp(anyType.getTimestamp());
        slice.setLocalTimestamp(anyType.getLocalTimestamp());
        slice.setActivityType(FitActivityType.ALL);
        slice.setDuration(anyType.getDuration());

        float activeCycles=0,sedentaryCycles;
        // Active time is summed over every activity type except ALL and SEDENTARY.
        for (FitActivityType activity: FitActivityType.values()){
            if (FitActivityType.ALL == activity || FitActivityType.SEDENTARY == activity)
                continue;
            CycleRecord sample=map.get(activity);
            if (sample!=null) {
                Float cycles = sample.getActiveTime();
                if (cycles != null) {
                    activeCycles += cycles.floatValue();
                }
            }
        }
        // Sedentary time is whatever is left of the duration. For example, duration 60 with 20
        // walking and 15 running gives 25. An existing sedentary record is overwritten with this
        // value, floored at 0. Otherwise a sedentary record is created only when the remainder is
        // positive.
        FitActivityType activity=FitActivityType.SEDENTARY;
        CycleRecord sample=map.get(activity);
        if (sample!=null){
            sedentaryCycles=(sample.getDuration()-activeCycles);
            if (sedentaryCycles<0){
                sedentaryCycles=0;
            }
            sample.setActiveTime(sedentaryCycles);
        }
        else {
            sedentaryCycles=anyType.getDuration()-activeCycles;
            if (sedentaryCycles>0){
                sample=new CycleRecord();
                sample.setTimestamp(anyType.getTimestamp());
                sample.setLocalTimestamp(anyType.getLocalTimestamp());
                sample.setActivityType(activity);
                sample.setDuration(anyType.getDuration());
                sample.setActiveTime(anyType.getDuration()-activeCycles);
                sample.setCycles(0.0f);
                map.put(activity,sample);
            }
        }

        for (FitActivityType type: map.keySet()){
            sample=map.get(type);
            if (sample.getActivityType()== FitActivityType.ALL)
                continue;
            accumulateFields(slice,sample,AccumulatedValueField.getOrdinals());
            accumulateFields(slice,sample,AccumulatingSumProcessor.getTypeIds());
            // SliceAccumulator fields hold growth totals, so they are combined by taking the
            // largest value across activities instead of summing.
            for (Integer t: SliceAccumulator.getFieldIds()){
                if (sample.getFieldFloatValue(t)!=null){
                    if (slice.getFieldFloatValue(t)==null){
                        slice.setFieldValue(t,0.0f);
                    }
                    if (slice.getFieldFloatValue(t)<sample.getFieldFloatValue(t)){
                        slice.setFieldValue(t,sample.getFieldFloatValue(t));
                    }
                }
            }
        }
        // Basal calories spread the calibration's resting metabolic rate over 86400 s, which
        // requires acceptEvent to have supplied a calibration. With duration 60 and rate 1700,
        // each slice gives about 1.18, so 1 is written and 0.18 is carried. On the sixth slice the
        // carry passes 1, and that slice gets 2. Active calories, if present, are then added.
        if (slice.getCalories()==null && profile.getRestingMetabolicRate()!=null){
            double calories= (slice.getDuration() * profile.getRestingMetabolicRate())/86400.0;
            int basal=(int)calories;
            remainder+=calories-basal;
            basal+=(int) Math.floor(remainder);
            remainder-=Math.floor(remainder);
            slice.setCalories(basal);
            if (slice.getActiveCalories()!=null){
                slice.setCalories(slice.getCalories() + slice.getActiveCalories());
            }
        }
        // When the processor supplied an ALL record, only the fields it lacks are copied from the
        // built slice, so the processor's own values win.
        if (allType!=null){
            for (FieldDefinition field: slice.fields) {
                if (allType.getField(field.num)==null){
                    allType.setField(field);
                }
            }
        }
        else {
            map.put(FitActivityType.ALL, slice);
        }
        // Every listener receives every record of the step in FitActivityType key order, with ALL
        // included.
        for (FitActivityType type: map.keySet()){
            for (SliceListener listener:this.listeners) {
                listener.onSlice(map.get(type));
            }
        }
        // Marks the step as emitted, so the next range begins here.
        lastCursor=cursor;
    }

    /**
     * Stores the value as endTime, the bound at which the cursor stops.
     */
    @Override
    public void setStartTime(long time) {
        endTime=time;
    }

    /**
     * Stores the value as startTime, which is used by the one-day limit in acceptBatch.
     */
    @Override
    public void setEndTime(long time) {
        startTime=time;
    }

    /**
     * Sets lastCursor, which is where the first range starts.
     */
    @Override
    public void setDuration(long duration) {
        lastCursor=duration;
    }
}
