/*
 * Pairs display themes with short codes; fromCode maps a code back to its theme.
 */
package com.garmin.health;

public enum DisplayTheme {
    DEFAULT((short) 0),
    HIGH_CONTRAST((short) 1),
    DUAL_COLOR((short) 2),
    BLUE((short) 3),
    GREEN((short) 4),
    INVALID((short) 255);

    protected short code;

    /**
     * Scans values(): 255 matches INVALID, an unlisted 7 falls back to INVALID, and a null
     * argument throws when unboxed.
     */
    public static DisplayTheme fromCode(Short s) {
        for (DisplayTheme displayTheme : values()) {
            if (s.shortValue() == displayTheme.code) {
                return displayTheme;
            }
        }
        return INVALID;
    }

    public static String nameOf(DisplayTheme displayTheme) {
        return displayTheme.name();
    }

    private DisplayTheme(short s) {
        this.code = s;
    }

    public short getCode() {
        return this.code;
    }
}
