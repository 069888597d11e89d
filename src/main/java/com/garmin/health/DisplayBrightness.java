/*
 * Maps display brightness levels to short wire values from 0 to 13, plus INVALID at 255. fromValue
 * does a linear scan over all constants and returns INVALID for anything unmatched. A null
 * argument throws a NullPointerException, because the Short is unboxed.
 */
package com.garmin.health;

/**
 * Defines the display brightness
 */
public enum DisplayBrightness {
       /**
        * Ultralow
        */
        ULTRA_LOW((short) 0), 
       /**
        * Low
        */
        LOW((short) 1), 
       /**
        * Medium
        */
        MEDIUM((short) 2), 
       /**
        * High
        */
        HIGH((short) 3), 
       /**
        * Night vision Low
        */
        NV_LOW((short) 4), 
       /**
        * Night vision Medium
        */
        NV_MEDIUM((short) 5), 
       /**
        * Night vision high
        */
        NV_HIGH((short) 6), 
        ULED_4((short) 7), 
        ULED_5((short) 8), 
        ULED_6((short) 9), 
        ULED_7((short) 10), 
        ULED_8((short) 11), 
        ULED_9((short) 12), 
        ULED_10((short) 13), 
       /**
        * Invalid value
        */
        INVALID((short) 255);

    protected short value;

    /**
     * Get the enum constant for a value
     *
     * @param value the value to get the enum constant for
     */
    public static DisplayBrightness fromValue(final Short value) {
        // For example, 5 returns NV_MEDIUM and 13 returns ULED_10, while 14 matches nothing and
        // returns INVALID.
        for (final DisplayBrightness type : DisplayBrightness.values()) {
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
    public static String nameOf(final DisplayBrightness type) {
        return type.name();
    }

    private DisplayBrightness(final short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
