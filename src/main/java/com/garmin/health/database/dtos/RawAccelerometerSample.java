/*
 * Immutable record of one accelerometer reading: a long millisecond timestamp, a separate double
 * millisecond fraction and three axis values. The constructor sets every field once, and getters
 * only read them.
 */
package com.garmin.health.database.dtos;

public final class RawAccelerometerSample {

    private final long timestampMs;
    private final double millisecondFraction;

    /**
     * Axis values are boxed Float, so any of them may be null, and callers that unbox them must
     * check first.
     */
    private final Float x;
    private final Float y;
    private final Float z;

    public RawAccelerometerSample(long timestampMs, double millisecondFraction, Float x, Float y, Float z) {
        this.timestampMs = timestampMs;
        this.millisecondFraction = millisecondFraction;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final double getMillisecondFraction() {
        return millisecondFraction;
    }

    public final long getTimestampMs() {
        return timestampMs;
    }

    public final Float getX() {
        return x;
    }

    public final Float getY() {
        return y;
    }

    public final Float getZ() {
        return z;
    }
}
