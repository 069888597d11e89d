/*
 * Maps lap trigger kinds to their short codes, with INVALID for any code that is not listed.
 */
package com.garmin.health;

public enum LapTriggerType {
    SPEED((short) 0),
    AUTOLAP_POLYLINE((short) 1),
    INVALID((short) 255);

    protected short value;

    LapTriggerType(short value) {
        this.value = value;
    }

    /**
     * Linear match on the code: 0 gives SPEED, 1 gives AUTOLAP_POLYLINE, and anything else gives
     * INVALID. A null argument fails with NullPointerException on unboxing.
     */
    public static LapTriggerType fromValue(Short value) {
        LapTriggerType objs[] = LapTriggerType.values();
        for (LapTriggerType obj : objs) {
            if (value.shortValue() == obj.value) {
                return obj;
            }
        }
        return INVALID;
    }

    public static String toName(LapTriggerType lapTriggerType) {
        return lapTriggerType.name();
    }

    public short getValue() {
        return this.value;
    }
}
