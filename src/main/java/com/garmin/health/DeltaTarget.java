/*
 * Sensor kinds keyed by code: heart rate 0, speed 1, cadence 2 and power 3, with INVALID (255) for
 * codes that match nothing.
 */
package com.garmin.health;

public enum DeltaTarget {

    HEART_RATE( (short)(0)),
    SPEED( (short)(1)),
    CADENCE( (short)(2)),
    POWER( (short)(3)),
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
    public static DeltaTarget fromCode(Short code) {
        // A straight scan over all constants. Code 4, for instance, matches none and returns
        // INVALID.
        for (DeltaTarget item : DeltaTarget.values()) {
            // A null code is unboxed for this comparison and throws NullPointerException.
            if (code == item.getCode()) {
                return item;
            }
        }

        return DeltaTarget.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link DeltaTarget} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(DeltaTarget type) {
        return type.name();
    }

    private DeltaTarget(short code) {
        this.code = code;
    }
}
