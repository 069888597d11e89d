/*
 * Implements TwoPointInterpolator by straight-line interpolation between two points.
 */
package com.garmin.health;

public class LinearInterpolator implements TwoPointInterpolator {

    /**
     * Interpolates a value given two other x,y values (start and end)
     */
    @Override
    public double interpolate(long start, long end, long value, double startresult, double endResult) {
        // Example: start 0, end 10, value 5 and results 2 and 4 give 2 * 5 / 10 + 2 = 3. If start
        // equals end, the double division gives infinity or NaN rather than an exception.
        return (endResult - startresult) * (value - start) / (end - start) + startresult;
    }
}
