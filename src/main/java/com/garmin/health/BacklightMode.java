/*
 * Maps backlight codes 0, 1 and 2 to constants. fromValue scans every constant and returns
 * INVALID, whose code is 255, for anything else, such as 3.
 */
package com.garmin.health;

/**
 * Possible Backlight modes on compatible devices
 */
public enum BacklightMode {
    ONLY_DURING_ACTIVITIES((short) 0),
    OFF((short) 1),
    ON((short) 2),
    INVALID((short) 255);


    protected short value;

    public static BacklightMode fromValue(Short value) {
        for (BacklightMode type : BacklightMode.values()) {
            // Unboxes value, so callers must pass a non-null Short.
            if (value == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(BacklightMode type) {
        return type.name();
    }

    BacklightMode(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
