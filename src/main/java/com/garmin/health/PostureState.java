/*
 * Maps posture states to their short wire values and back. fromValue scans the constants in order
 * and returns INVALID for any value without a match. Passing null fails with a
 * NullPointerException, because the Short is unboxed.
 */
package com.garmin.health;

/**
 * Defines the different postures.
 */
public enum PostureState {
       /**
        * Seated
        */
        SEATED((short) 0), 
       /**
        * Standing
        */
        STANDING((short) 1), 
       /**
        * Transitioning to seated
        */
        TRANSITION_TO_SEATED((short) 2), 
       /**
        * Transitioning to standing
        */
        TRANSITION_TO_STANDING((short) 3), 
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
    public static PostureState fromValue(final Short value) {
        // For example, 3 matches TRANSITION_TO_STANDING, while 4 matches no constant and yields
        // INVALID.
        for (final PostureState type : PostureState.values()) {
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
    public static String nameOf(final PostureState type) {
        return type.name();
    }

    private PostureState(final short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
