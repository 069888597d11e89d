/*
 * Gives each session kind a short code; fromCode turns a code back into its constant and falls
 * back to INVALID for anything unknown.
 */
package com.garmin.health;

public enum SessionType {
    OPEN((short) 0),
    EVENT((short) 1),
    BENCHMARK((short) 2),
    INVALID((short) 255);

    protected short code;

    public static SessionType fromCode(final Short s) {
        for (SessionType type : values()) {
            // Unboxing a null Short here throws NullPointerException.
            if (s.shortValue() == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public static String toName(final SessionType sessionType) {
        return sessionType.name();
    }

    SessionType(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }
}
