/*
 * Maps reminder categories to the short codes they carry, with INVALID as the fallback for unknown
 * codes.
 */
package com.garmin.health;

public enum ReminderType {
    NONE((short) 0), WAKE_UP((short) 1), WORKOUT((short) 2), REMINDER((short) 3), APPOINTMENT(
            (short) 4), TRAINING((short) 5), CLASS((short) 6), MEDITATE((short) 7), BEDTIME(
            (short) 8), INVALID((short) 255);

    protected short value;

    ReminderType(short value) {
        this.value = value;
    }

    /**
     * Linear search over all constants. An unmatched code such as 9 returns INVALID. A null
     * argument throws NullPointerException when it is unboxed.
     */
    public static ReminderType fromValue(Short value) {
        for (ReminderType obj : values()) {
            if (value.shortValue() == obj.value) {
                return obj;
            }
        }
        return INVALID;
    }

    public static String toName(ReminderType value) {
        return value.name();
    }

    public short getValue() {
        return value;
    }
}
