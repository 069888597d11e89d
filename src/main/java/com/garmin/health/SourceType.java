/*
 * The source type that DeviceInfoMessage stores as a number in its field 25. No constant but
 * INVALID (0xff) is named in the tree; fromValue gives the constant for a stored number and
 * INVALID for any number without one.
 */
package com.garmin.health;

public enum SourceType {
    INVALID((short) 0xff);

    public final short value;

    SourceType(short value) {
        this.value = value;
    }

    public static SourceType fromValue(Number value) {
        for (SourceType constant : values()) {
            if (constant.value == value.longValue()) {
                return constant;
            }
        }
        return INVALID;
    }
}
