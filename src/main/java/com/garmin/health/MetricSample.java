/*
 * Immutable sample that pairs a primitive timestamp with a double value, plus a start time, end
 * time and duration held as boxed Long so that any of them may be null. The constructor stores all
 * five as given and does not check that duration equals endTime minus startTime.
 */
package com.garmin.health;

public final class MetricSample {
    private final Long duration;
    private final Long endTime;
    private final Long startTime;
    private final long timestamp;
    private final double value;

    public MetricSample(long timestamp, double value, Long startTime, Long endTime, Long duration) {
        this.timestamp = timestamp;
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final double getValue() {
        return this.value;
    }

    public final Long getDuration() {
        return this.duration;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
