/*
 * Maps user categories to their short wire values and back. fromValue scans the constants and
 * falls back to INVALID for an unknown value. A null argument throws a NullPointerException on
 * unboxing.
 */
package com.garmin.health;

/**
 * Defines the different user categories.
 */
public enum UserCategory {
       /**
        * Men
        */
        MEN((short) 0), 
       /**
        * Women
        */
        WOMEN((short) 1), 
       /**
        * Youth
        */
        YOUTH((short) 2), 
       /**
        * Senior
        */
        SENIOR((short) 3), 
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
    public static UserCategory fromValue(final Short value) {
        // For example, 2 matches YOUTH, while 4 or any value other than 0 to 3 and 255 returns
        // INVALID.
        for (final UserCategory type : UserCategory.values()) {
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
    public static String nameOf(final UserCategory type) {
        return type.name();
    }

    private UserCategory(final short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
