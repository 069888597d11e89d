/*
 * Ties stop conditions to short codes, leaving 3 and 4 unassigned. fromCode(3) therefore falls
 * through the loop and returns INVALID, as does any code other than 0, 1, 2, 5 or 255.
 */
package com.garmin.health;

public enum StopCondition {
    OFF((short) 0),
    STOP((short) 1),
    CUSTOM((short) 2),
    ASCEND_STOP((short) 5),
    INVALID((short) 255);

    protected short code;

    public static StopCondition fromCode(final Short s) {
        for (StopCondition type : values()) {
            if (s.shortValue() == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public static String toName(final StopCondition stopCondition) {
        return stopCondition.name();
    }

    StopCondition(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }
}
