/*
 * Enumerates sensor modes, each tied to a short code, with a lookup from code to constant that
 * falls back to INVALID.
 */
package com.garmin.health;

public enum SensorMode {

    DISABLED((short) 0),

    ENABLED((short) 1),

    BACKUP_ONLY((short) 2),

    INVALID((short) 255);

    protected short value;

    public static SensorMode fromValue(Short value) {
        for (SensorMode v : SensorMode.values()) {
            // The Short argument is unboxed for the comparison, so passing null throws
            // NullPointerException. A code such as 7 matches nothing and returns INVALID.
            if (value == v.value) {
                return v;
            }
        }
        return INVALID;
    }

    public static String nameOf(SensorMode slot) {
        return slot.name();
    }

    private SensorMode(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

}
