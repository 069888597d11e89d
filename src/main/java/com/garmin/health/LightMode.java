/*
 * Maps light modes to their short wire values and back. fromValue scans all constants in order and
 * returns INVALID for values with no match. The values 15 to 58 belong to no constant, so they
 * also yield INVALID, and a null argument throws a NullPointerException when unboxed.
 */
package com.garmin.health;

/**
 * Light mode
 */
public enum LightMode {
    OFF((short) 0), 
    BEAM_STEADY_HIGHEST((short) 1), 
    BEAM_STEADY_HIGH((short) 2), 
    BEAM_STEADY_MEDIUM((short) 3), 
    BEAM_STEADY_LOW((short) 4), 
    BEAM_STEADY_LOWEST((short) 5), 
    SLOW_FLASH((short) 6), 
    FAST_FLASH((short) 7), 
    RANDOM_FLASH((short) 8), 
    AUTO((short) 9), 
    TURN_SIGNAL_LEFT_SELF_CANCELLING((short) 10), 
    TURN_SIGNAL_LEFT_ONGOING((short) 11), 
    TURN_SIGNAL_RIGHT_SELF_CANCELLING((short) 12), 
    TURN_SIGNAL_RIGHT_ONGOING((short) 13), 
    HAZARD_LIGHTS((short) 14), 
    CUSTOM_5((short) 59), 
    CUSTOM_4((short) 60), 
    CUSTOM_3((short) 61), 
    CUSTOM_2((short) 62), 
    CUSTOM_1((short) 63), 
    INVALID((short) 255);

    protected short value;

    /**
     * Get the enum constant for a value
     *
     * @param value the value to get the enum constant for
     */
    public static LightMode fromValue(final Short value) {
        // For example, 59 returns CUSTOM_5 and 63 returns CUSTOM_1, while 20 falls through the
        // loop and returns INVALID.
        for (final LightMode type : LightMode.values()) {
            if (value.shortValue() == type.value) {
                return type;
            }
        }

        return INVALID;
    }

    /**
     * Get the name of an enum constant
     *
     * @param type the enum constant to get the name of
     */
    public static String nameOf(final LightMode type) {
        return type.name();
    }

    private LightMode(final short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
