/*
 * Maps tier codes 0, 1 and 2 to LOW, MEDIUM and HIGH; any other code, including 255 itself,
 * resolves to INVALID.
 */
package com.garmin.health;

/**
 * Severity tiers, with INVALID for unrecognized values.
 */
public enum SeverityTier {
    LOW((short) 0),
    MEDIUM((short) 1),
    HIGH((short) 2),
    INVALID((short) 255);

    protected short value;

    /**
     * @param value It accepts value of the severity.
     * @return Returns severity instance.
     */
    public static SeverityTier fromValue(final Short value) {
        SeverityTier[] severityTier = SeverityTier.values();
        for (SeverityTier iterEx : severityTier) {
            // Comparing against the boxed Short unboxes it, so a null argument throws
            // NullPointerException instead of returning INVALID.
            if (value == iterEx.value) {
                return iterEx;
            }
        }
        return SeverityTier.INVALID;
    }

    /**
     * @param sleepState It accepts severity's instance.
     * @return Returns name of the severityTier.
     */
    public static String nameOf(final SeverityTier sleepState) {
        return sleepState.name();
    }

    SeverityTier(final short value) {
        this.value = value;
    }

    /**
     * @return Returns severity's short value.
     */
    public short getValue() {
        return value;
    }
}
