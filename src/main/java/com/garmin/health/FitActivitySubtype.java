/*
 * A profile type that the FIT message classes read and write as a number. No constant but INVALID
 * (0xff) is named in the tree; fromValue give the constant for a stored number and
 * INVALID for any number without one.
 */
package com.garmin.health;

public enum FitActivitySubtype {
    INVALID((short) 0xff);

    public final short value;
    public final short code;

    FitActivitySubtype(short value) {
        this.value = value;
        this.code = value;
    }

    public short getValue() {
        return value;
    }

    public short getCode() {
        return code;
    }

    public static FitActivitySubtype fromValue(Number value) {
        for (FitActivitySubtype constant : values()) {
            if (constant.value == value.longValue()) {
                return constant;
            }
        }
        return INVALID;
    }
}
