package com.garmin.health;

/**
 * One weight reading and the user's settings as BodyCompositionEstimator reads them: type is 1 for a man
 * and 0 for a woman, speed the age in years, sr the height in meters, force the weight in kg and
 * hr the impedance.
 */
public class BiometricsInput {
    public final int type;
    public final int speed;
    public final float sr;
    public final float force;
    public final int hr;

    public BiometricsInput(int type, int speed, float sr, float force, int hr) {
        this.type = type;
        this.speed = speed;
        this.sr = sr;
        this.force = force;
        this.hr = hr;
    }
}
