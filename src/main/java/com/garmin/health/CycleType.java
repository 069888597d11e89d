/*
 * Ties each cycle kind to a short code. fromCode scans values() linearly and returns INVALID when
 * nothing matches, for example code 7.
 */
package com.garmin.health;

public enum CycleType {
    CYCLE_TYPE_SYSTEM((short) 0),
    CYCLE_TYPE_LOCAL((short) 1),
    CYCLE_TYPE_REMOTE((short) 2),
    INVALID((short) 255);

    protected short code;

    public static CycleType fromCode(final Short s) {
        for (CycleType type : values()) {
            if (s.shortValue() == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    /**
     * Returns the constant's identifier, such as CYCLE_TYPE_LOCAL.
     */
    public static String toName(final CycleType cycleType) {
        return cycleType.name();
    }

    CycleType(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }
}
