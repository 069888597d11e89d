/*
 * The boolean type of message fields: FALSE (0), TRUE (1), and INVALID (255) for a field that
 * holds no value. fromValue maps a stored code back to its constant and any other code to
 * INVALID.
 */
package com.garmin.health;

public enum PowerCurveAttribute {
    FALSE((short) 0),
    TRUE((short) 1),
    INVALID((short) 255);

    public final short value;

    PowerCurveAttribute(short value) {
        this.value = value;
    }

    public static PowerCurveAttribute fromValue(Short value) {
        for (PowerCurveAttribute attribute : values()) {
            if (value == attribute.value) {
                return attribute;
            }
        }
        return INVALID;
    }

    public short getValue() {
        return value;
    }
}
