/*
 * Maps PowerSave setting codes to constants. INVALID stands both for code 255 and for any
 * unrecognised code, such as 7.
 */
package com.garmin.health;

/**
 * Possible states of the PowerSave setting
 */
public enum PowerSaveMode {
    ALWAYS((short) 0),
    NOT_NAVIGATING((short) 1),
    INVALID((short) 255);


    protected short value;

    public static PowerSaveMode fromValue(Short value) {
        for (PowerSaveMode type : PowerSaveMode.values()) {
            // value is unboxed for this comparison, so it must not be null.
            if (value == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(PowerSaveMode type) {
        return type.name();
    }

    PowerSaveMode(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
