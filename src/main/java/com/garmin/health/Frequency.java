/*
 * Maps short frequency codes to enum constants. fromValue returns INVALID for any unmatched code,
 * such as 2.
 */
package com.garmin.health;

public enum Frequency {
    OCCASIONAL((short) 0),
    FREQUENT((short) 1),
    INVALID((short) 255);

    protected short value;

    public static Frequency fromValue(Short value) {
        for (Frequency x : Frequency.values()) {
            // Unboxing the Short means a null argument throws NullPointerException here instead of
            // reaching the INVALID fallback.
            if (value == x.value) {
                return x;
            }
        }
        return INVALID;
    }

    public static String nameOf(Frequency frequency) {
        return frequency.name();
    }

    Frequency(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
