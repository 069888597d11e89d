/*
 * Maps goal kinds to short codes, with INVALID as the fallback for codes it does not list.
 */
package com.garmin.health;

public enum GoalType2 {
    SMART((short) 0),
    TIME((short) 1),
    DISTANCE((short) 2),
    EVENT((short) 3),
    INVALID((short) 255);

    protected short value;

    GoalType2(short value) {
        this.value = value;
    }

    /**
     * Scans all constants for an equal code: 2 gives DISTANCE and 4 gives INVALID. A null argument
     * throws NullPointerException when it is unboxed.
     */
    public static GoalType2 fromValue(Short value) {
        GoalType2 objs[] = GoalType2.values();
        for (GoalType2 obj : objs) {
            if (value.shortValue() == obj.value) {
                return obj;
            }
        }
        return INVALID;
    }

    public static String toName(GoalType2 value) {
        return value.name();
    }

    public short getValue() {
        return this.value;
    }
}
