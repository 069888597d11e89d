/*
 * Maps golf practice modes to short codes, with INVALID as the fallback.
 */
package com.garmin.health;

public enum GolfPracticeType {
    DRIVING_RANGE((short) 0),
    TEMPO_TRAINING((short) 1),
    PUTTING((short) 2),
    INVALID((short) 255);

    protected short value;

    GolfPracticeType(short value) {
        this.value = value;
    }

    /**
     * Scans all constants for a matching code: 2 gives PUTTING, while 3 or any other unlisted code
     * gives INVALID. A null argument throws NullPointerException on unboxing.
     */
    public static GolfPracticeType fromValue(Short value) {
        GolfPracticeType objs[] = GolfPracticeType.values();
        for (GolfPracticeType obj : objs) {
            if (value.shortValue() == obj.value) {
                return obj;
            }
        }
        return INVALID;
    }

    public static String toName(GolfPracticeType value) {
        return value.name();
    }

    public short getValue() {
        return this.value;
    }
}
