/*
 * Computes the value at a point between two known points, from their positions and values.
 */
package com.garmin.health;

public interface TwoPointInterpolator {
    double interpolate(long start, long end, long value, double startResult, double endResult);
}
