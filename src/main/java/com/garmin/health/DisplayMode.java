/*
 * Enumerates display modes by their short code, and fromValue returns INVALID, code 255, for any
 * code that matches no constant.
 */
package com.garmin.health;

public enum DisplayMode {
    AT_DEPTH((short)0),
    ALWAYS_ON((short)1),
    INVALID((short)255);

    protected short value;

    public static DisplayMode fromValue(Short value) {
        for (DisplayMode enumObj : values()) {
            // value is a boxed Short that is unboxed for ==, so a null argument throws
            // NullPointerException instead of returning INVALID.
            if (value == enumObj.getValue()) {
                return enumObj;
            }
        }

        return INVALID;
    }

    public static String describe(DisplayMode instance) {
        return instance.name();
    }

    private DisplayMode(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }
}
