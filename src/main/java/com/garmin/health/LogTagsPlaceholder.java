/*
 * Maps codes 0 to 5 to the states onboarding, no data, very good, good, moderate and poor.
 * fromCode returns INVALID (255) for any other code.
 */
package com.garmin.health;

public enum LogTagsPlaceholder {

    ONBOARDING( (short)(0)),
    NO_DATA( (short)(1)),
    VERY_GOOD( (short)(2)),
    GOOD( (short)(3)),
    MODERATE( (short)(4)),
    POOR( (short)(5)),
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
    public static LogTagsPlaceholder fromCode(Short code) {
        // Searches in declaration order. Only 0 to 5 and 255 are defined, so a code such as 6 ends
        // at INVALID.
        for (LogTagsPlaceholder item : LogTagsPlaceholder.values()) {
            // The Short is unboxed for this comparison, so a null code throws
            // NullPointerException.
            if (code == item.getCode()) {
                return item;
            }
        }

        return LogTagsPlaceholder.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link LogTagsPlaceholder} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(LogTagsPlaceholder type) {
        return type.name();
    }

    private LogTagsPlaceholder(short code) {
        this.code = code;
    }
}
