/*
 * Maps skill levels to the short codes 0 to 6, with 255 as INVALID.
 */
package com.garmin.health;

public enum HillScoreClassification {
    UNKNOWN((short) 0),
    RECREATIONAL((short) 1),
    CHALLENGER((short) 2),
    TRAINED((short) 3),
    SKILLED((short) 4),
    EXPERT((short) 5),
    ELITE((short) 6),
    INVALID((short) 255);

    protected short value;

    public short getValue() {
        return this.value;
    }

    HillScoreClassification(short value2) {
        this.value = value2;
    }

    /**
     * Scans the constants linearly in declaration order. Any unmatched code, for example 7, yields
     * INVALID, and a null argument throws when it is unboxed for the comparison.
     */
    public static HillScoreClassification fromValue(Short value2) {
        HillScoreClassification[] types = values();
        for (HillScoreClassification type : types) {
            if (value2 == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(HillScoreClassification type) {
        return type.name();
    }
}
