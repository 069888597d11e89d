/*
 * Translates stress-level codes 0 to 4 and 255 into constants; any other code, such as 7, comes
 * back as INVALID instead of failing.
 */
package com.garmin.health;

public enum StressLevel {
    ONBOARDING((short) 0L),
    NO_DATA((short) 1L),
    GOOD((short) 2L),
    MODERATE((short) 3L),
    POOR((short) 4L),
    INVALID((short) 255L);

    protected short code;

    public static StressLevel fromCode(Short code) {
        for (StressLevel r : StressLevel.values()) {
            // Unboxes the Short, so a null argument throws NullPointerException before any
            // constant is checked.
            if (code == r.code) {
                return r;
            }
        }

        return INVALID;
    }

    public static String toName(StressLevel r) {
        return r.name();
    }

    StressLevel(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
