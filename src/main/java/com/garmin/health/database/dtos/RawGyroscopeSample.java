/*
 * Immutable record of one gyroscope reading, with the same shape as the accelerometer sample: a
 * millisecond timestamp, a double millisecond fraction and three axis values. All are set in the
 * constructor and only read afterwards.
 */
package com.garmin.health.database.dtos;

public final class RawGyroscopeSample {

    private final long timestampMs;
    private final double millisecondFraction;

    /**
     * Boxed Float axes allow a null per axis, and unboxing a null throws.
     */
    private final Float x;
    private final Float y;
    private final Float z;

    public RawGyroscopeSample(long timestampMs, double millisecondFraction, Float x, Float y, Float z) {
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
