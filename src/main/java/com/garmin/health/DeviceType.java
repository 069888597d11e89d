/*
 * Maps short device-type codes to enum constants. fromValue scans every constant and returns
 * INVALID for any code it does not recognise, for example 1.
 */
package com.garmin.health;

public enum DeviceType {
    SPEED((short) 0),
    NEW_LEAF((short) 2),
    FIRSTBEAT((short) 3),
    FITNESS_EQUIPMENT((short) 4),
    POWER((short) 5),
    HEART_RATE((short) 6),
    INVALID((short) 255);

    protected short value;

    public static DeviceType fromValue(Short value) {
        for (DeviceType x : DeviceType.values()) {
            // The Short argument is unboxed for this comparison, so passing null throws
            // NullPointerException instead of returning INVALID.
            if (value == x.value) {
                return x;
            }
        }
        return INVALID;
    }

    public static String nameOf(DeviceType type) {
        return type.name();
    }

    DeviceType(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
