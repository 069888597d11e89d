/*
 * Two goal kinds, distance (0) and time (1), plus INVALID (255), which fromCode returns for any
 * other code.
 */
package com.garmin.health;

public enum SportingEventDurationType {

    DISTANCE( (short)(0)),
    TIME( (short)(1)),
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
    public static SportingEventDurationType fromCode(Short code) {
        // Every lookup walks all constants in order. A code of 2 matches none and returns INVALID.
        for (SportingEventDurationType item : SportingEventDurationType.values()) {
            // A null argument throws NullPointerException here when the Short is unboxed.
            if (code == item.getCode()) {
                return item;
            }
        }

        return SportingEventDurationType.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link SportingEventDurationType} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(SportingEventDurationType type) {
        return type.name();
    }

    private SportingEventDurationType(short code) {
        this.code = code;
    }
}
