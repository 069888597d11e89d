/*
 * The FIT profile's side type, which the message classes read as handedness and mounting side:
 * RIGHT 0 and LEFT 1, with INVALID at 255. fromValue returns INVALID for any other code.
 */
package com.garmin.health;

public enum Handedness {
    RIGHT((short) 0),
    LEFT((short) 1),
    INVALID((short) 255);

    protected short value;

    Handedness(short value) {
        this.value = value;
    }

    public static Handedness fromValue(Short value) {
        for (Handedness type : values()) {
            if (value.shortValue() == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public short getValue() {
        return value;
    }
}
