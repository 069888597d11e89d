/*
 * Pairs each hole-selection choice with a short code. fromValue returns the constant whose code
 * matches, so 2 gives BACK_9, and any code that matches nothing, such as 7, gives INVALID.
 */
package com.garmin.health;

public enum HoleSelection {

    ALL((short) 0),
    
    FRONT_9((short) 1),
    
    BACK_9((short) 2),
    
    VIRTUAL((short) 3),
    
    SIMULATION((short) 4),
    
    INVALID((short) 255);

    protected short value;

    private HoleSelection(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

    public static HoleSelection fromValue(Short value) {
        for (HoleSelection type : HoleSelection.values()) {
            // The Short argument is unboxed for this comparison, so a null argument throws
            // NullPointerException.
            if (value == type.getValue()) {
                return type;
            }
        }
        return INVALID;
    }

    public static String toName(HoleSelection enumValue) {
        return enumValue.name();
    }
}
