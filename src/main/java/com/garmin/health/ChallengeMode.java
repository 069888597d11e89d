/*
 * Enumerates challenge modes with their stored short values and converts between numbers and
 * constants, falling back to INVALID for unknown numbers.
 */
package com.garmin.health;

/**
 * Implementation of the Challenge Mode field.
 */
public enum ChallengeMode {
    /**
     * The ATA challenge mode.
     */
    ATA_MODE((short) 0.0),

    /**
     * The trap challenge mode.
     */
    TRAP_MODE((short) 1.0),

    CLAY_CHALLENGE_MODE((short) 2.0),

    CLAY_PRACTICE_MODE((short) 3.0),

    INVALID((short) 255);

    /**
     * Gets the Challenge Mode type corresponding to the specified value.
     * @param value Specified value as a number
     * @return Challenge mode type
     */
    public static ChallengeMode fromValue(final Short value) {
        for (final ChallengeMode mode : ChallengeMode.values()) {
            // value is unboxed for this comparison, so a null argument throws
            // NullPointerException. A number with no matching constant, such as 7, ends the loop
            // and returns INVALID.
            if (value == mode.value) {
                return mode;
            }
        }
        return ChallengeMode.INVALID;
    }

    /**
     * Gets the name corresponding to the specified mode.
     * @param mode Challenge mode to get the name of
     * @return Name of the specified enum
     */
    public static String nameOf(final ChallengeMode mode) {
        return mode.name();
    }

    /**
     * Raw number written to and read from message fields. Each constant's value must stay unique
     * for fromValue to map it back.
     */
    protected short value;

    ChallengeMode(final short value) {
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
