/*
 * The FIT profile's gender type: FEMALE 0 and MALE 1, with INVALID at 255. fromValue returns
 * INVALID for any other code.
 */
package com.garmin.health;

public enum Gender {
    FEMALE((short) 0),
    MALE((short) 1),
    INVALID((short) 255);

    protected short value;

    Gender(short value) {
        this.value = value;
    }

    public static Gender fromValue(Short value) {
        for (Gender type : values()) {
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
