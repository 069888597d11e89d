/*
 * The FIT profile's activity_type type, with the public FIT codes: GENERIC 0, RUNNING 1, CYCLING 2,
 * TRANSITION 3, FITNESS_EQUIPMENT 4, SWIMMING 5, WALKING 6, SEDENTARY 8 and ALL 254, with INVALID
 * at 255. The constants are declared in code order, which is the order of a map sorted by them.
 * fromCode returns INVALID for any other code.
 */
package com.garmin.health;

public enum FitActivityType {
    GENERIC((short) 0),
    RUNNING((short) 1),
    CYCLING((short) 2),
    TRANSITION((short) 3),
    FITNESS_EQUIPMENT((short) 4),
    SWIMMING((short) 5),
    WALKING((short) 6),
    SEDENTARY((short) 8),
    ALL((short) 254),
    INVALID((short) 255);

    protected short code;

    FitActivityType(short code) {
        this.code = code;
    }

    public static FitActivityType fromCode(Short code) {
        for (FitActivityType type : values()) {
            if (code.shortValue() == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public short getCode() {
        return code;
    }
}
