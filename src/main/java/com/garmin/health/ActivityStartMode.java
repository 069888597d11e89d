/*
 * Maps short codes to activity start modes, falling back to INVALID for unknown codes.
 */
package com.garmin.health;

/**
 * Enumeration for different ways an activity can be started.
 */
@SuppressWarnings("WeakerAccess")
public enum ActivityStartMode {
    MANUAL((short) 0),
    AUTO((short) 1),
    FITNESS_EQUIPMENT((short) 2),

    INVALID((short) 255);

    protected short code;

    /**
     * Scans every constant in declaration order. An unmatched code such as 3 returns INVALID, and
     * a null code throws on shortValue.
     */
    public static ActivityStartMode fromCode(Short code) {
        ActivityStartMode[] all = values();

        for(ActivityStartMode value : all) {
            if (code.shortValue() == value.code) {
                return value;
            }
        }

        return INVALID;
    }

    public static String nameOf(ActivityStartMode obj) {
        return obj.name();
    }

    private ActivityStartMode(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }
}
