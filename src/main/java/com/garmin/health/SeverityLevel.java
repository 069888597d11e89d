/*
 * Maps severity codes 0, 1 and 2 to LOW, MEDIUM and HIGH, with INVALID (code 255) as the result
 * for any code that matches nothing else.
 */
package com.garmin.health;

/**
 * Severity levels, with INVALID for unrecognized values.
 */
public enum SeverityLevel {
    LOW((short) 0),
    MEDIUM((short) 1),
    HIGH((short) 2),
    INVALID((short) 255);

    protected short value;

    /**
     * @param value It accepts value of the severity.
     * @return Returns severity instance.
     */
    public static SeverityLevel fromValue(final Short value) {
        SeverityLevel[] severityLevel = SeverityLevel.values();
        for (SeverityLevel iterEx : severityLevel) {
            // The Short argument is unboxed for this comparison, so null throws
            // NullPointerException; an unmatched code such as 7 falls through to INVALID.
            if (value == iterEx.value) {
                return iterEx;
            }
        }
        return SeverityLevel.INVALID;
    }

    /**
     * @param sleepState It accepts severity's instance.
     * @return Returns name of the severityLevel.
     */
    public static String nameOf(final SeverityLevel sleepState) {
        return sleepState.name();
    }

    SeverityLevel(final short value) {
        this.value = value;
    }

    /**
     * @return Returns severity's short value.
     */
    public short getValue() {
        return value;
    }
}
