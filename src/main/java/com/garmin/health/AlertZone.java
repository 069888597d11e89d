/*
 * Maps the short codes 0, 1 and 2 to zone constants, with 0xFF as INVALID; fromValue scans all
 * constants and returns INVALID for any unmatched code.
 */
package com.garmin.health;

public enum AlertZone {
    WARNING_ZONE((short) 0),
    BREACH((short) 1),
    RETURN((short) 2),
    INVALID((short) 0xFF);

    protected short value;

    public short getValue() {
        return value;
    }

    public static AlertZone fromValue(Short value) {
        for (AlertZone alertZone : AlertZone.values()) {
            // Unboxes value, so null throws NullPointerException.
            if (value == alertZone.getValue()) {
                return alertZone;
            }
        }

        return INVALID;
    }

    public static String nameOf(AlertZone alertZone) {
        return alertZone.name();
    }

    AlertZone(short value) {
        this.value = value;
    }
}
