/*
 * Converts climb result codes to constants and back: 0 failure, 1 success, 2 climb attempted, 3
 * climb completed, and INVALID (255) for any code not listed.
 */
package com.garmin.health;

public enum ClimbResult {

    FAILURE( (short)(0)),
    SUCCESS( (short)(1)),
    CLIMB_ATTEMPTED( (short)(2)),
    CLIMB_COMPLETED( (short)(3)),
    INVALID((short) 255);

    protected short code;

    /**
     * Returns the internal value of the enum
     */
    public short getCode() {
        return code;
    }

    /**
     * Returns the enum for the given value, or INVALID when none matches.
     *
     * @param code value to look up
     * @return the matching enum
     */
    public static ClimbResult fromCode(Short code) {
        // Checks each constant in turn. With only 0 to 3 and 255 defined, a code of 4 returns
        // INVALID.
        for (ClimbResult item : ClimbResult.values()) {
            // Comparing the boxed Short with a short unboxes it, so null throws
            // NullPointerException.
            if (code == item.getCode()) {
                return item;
            }
        }

        return ClimbResult.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link ClimbResult} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(ClimbResult type) {
        return type.name();
    }

    private ClimbResult(short code) {
        this.code = code;
    }
}
