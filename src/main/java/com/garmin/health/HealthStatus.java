/*
 * Enumerates health status levels from ONBOARDING (0) to VERY_POOR (5) plus INVALID (255), mapping
 * stored numbers to constants and back.
 */
package com.garmin.health;

/**
 * Implementation of the Health Status field.
 */
public enum HealthStatus {
    ONBOARDING((short) 0.0),

    NO_DATA((short) 1.0),

    GOOD((short) 2.0),

    MODERATE((short) 3.0),

    POOR((short) 4.0),

    VERY_POOR((short) 5.0),

    INVALID((short) 255);

    /**
     * Gets the health status corresponding to the specified value.
     * @param value Specified value as a number
     * @return Health status type
     */
    public static HealthStatus fromValue(final Short value) {
        for (final HealthStatus status : HealthStatus.values()) {
            // Unboxes value, so null throws NullPointerException. Any number outside 0 to 5 other
            // than 255, such as 6, yields INVALID.
            if (value == status.value) {
                return status;
            }
        }
        return HealthStatus.INVALID;
    }

    /**
     * Gets the name corresponding to the specified status.
     * @param status HealthStatus to get the name of
     * @return Name of the specified HealthStatus as a string
     */
    public static String nameOf(final HealthStatus status) {
        return status.name();
    }

    /**
     * Number stored in message fields; fromValue depends on these values staying unique.
     */
    protected short value;

    HealthStatus(final short value) {
        this.value = value;
    }

    /**
     * Gets the value (as a number) represented by this enum instance.
     * @return Value as a number
     */
    public short getValue() {
        return value;
    }
}
