/*
 * Maps each workout duration kind, such as TIME or REPS, to a short code from 0 to 8, with INVALID
 * at 255 as the catch-all.
 */
package com.garmin.health;

public enum WorkoutDurationType {
    TIME((short) 0),
    DISTANCE((short) 1),
    CALORIES((short) 2),
    ASCENT((short) 3),
    DESCENT((short) 4),
    REPS((short) 5),
    NUTRITION((short) 6),
    HYDRATION((short) 7),
    SWIM_PACING((short) 8),
    INVALID((short) 255);

    protected short code;

    /**
     * A non-null code with no match, for example 9, returns INVALID; null fails on unboxing.
     */
    public static WorkoutDurationType fromCode(Short code)
    {
        for (WorkoutDurationType type : WorkoutDurationType.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(WorkoutDurationType type)
    {
        return type.name();
    }

    WorkoutDurationType(short code) {
        this.code = code;
    }

    public short getCode()
    {
        return code;
    }
}
