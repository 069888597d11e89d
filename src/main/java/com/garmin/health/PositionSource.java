/*
 * Names where a position came from: 0 is the chipset's own solution, 1 a smoothed DGNSS
 * single-point Kalman filter result, and INVALID (255) any other code.
 */
package com.garmin.health;

public enum PositionSource {

    CHIPSET_SOLUTION( (short)(0)),
    DGNSS_SINGLE_POINT_KALMAN_FILTER_SMOOTHED( (short)(1)),
    INVALID((short) 255);

    protected short code;

    /**
     * Returns the internal value of the enum
     */
    public short getCode() {
        return code;
    }

    /**
     * Returns the enum for the given value, or INVALID when none matches.
     *
     * @param code value to look up
     * @return the matching enum
     */
    public static PositionSource fromCode(Short code) {
        // Walks the constants in declaration order and returns INVALID when nothing matches, as
        // for code 2.
        for (PositionSource item : PositionSource.values()) {
            // The Short is unboxed to compare, so passing null throws NullPointerException.
            if (code == item.getCode()) {
                return item;
            }
        }

        return PositionSource.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link PositionSource} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(PositionSource type) {
        return type.name();
    }

    private PositionSource(short code) {
        this.code = code;
    }
}
