/*
 * Maps signal quality levels to the short codes 0 through 5, with 255 as INVALID, which is also
 * the fallback for any unmatched code.
 */
package com.garmin.health;

public enum TrainingReadinessFactorFeedback {
    NONE((short) 0),
    VERY_POOR((short) 1),
    POOR((short) 2),
    MODERATE((short) 3),
    GOOD((short) 4),
    VERY_GOOD((short) 5),
    INVALID((short) 255);

    protected short value;

    TrainingReadinessFactorFeedback(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

    public static TrainingReadinessFactorFeedback fromValue(Short value) {
        // Linear scan comparing the unboxed value: 4 gives GOOD, 9 gives INVALID, and a null
        // argument throws NullPointerException on unboxing.
        for (TrainingReadinessFactorFeedback f : TrainingReadinessFactorFeedback.values()) {
            if (value == f.getValue()) {
                return f;
            }
        }
        return INVALID;
    }

    public static String getName(TrainingReadinessFactorFeedback fieldValue) {
        return fieldValue.name();
    }
}
