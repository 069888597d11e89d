/*
 * Converts between a 32-bit fixed-point integer and a double by multiplying or dividing by SCALE.
 */
package com.garmin.health;

public final class FixedPointScale {
    static final double INT_LIMIT = 2.147483648E9d;
    static final double SCALE = 8.381903171539307E-8d;

    public static double fromRaw(int i) {
        return SCALE * ((double)i);
    }

    public static int toRaw(double d) {
        // The cast truncates toward zero and clamps results outside the int range, so
        // fromRaw(toRaw(d)) can differ slightly from d.
        return (int)(d / SCALE);
    }
}
