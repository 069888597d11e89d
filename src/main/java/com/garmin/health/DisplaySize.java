/*
 * Pairs each display size constant with a short code, 0 through 7 plus 255 for INVALID. fromCode
 * maps code 3 back to _24, and any unmatched code, such as 8, to INVALID.
 */
package com.garmin.health;

public enum DisplaySize {
    _410((short) 0),
    _32((short) 1),
    _28((short) 2),
    _24((short) 3),
    _20((short) 4),
    _16((short) 5),
    _12((short) 6),
    _10((short) 7),
    INVALID((short) 255);

    protected short code;

    public static DisplaySize fromCode(final Short s) {
        for (DisplaySize type : values()) {
            if (s.shortValue() == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public static String toName(final DisplaySize displaySize) {
        return displaySize.name();
    }

    DisplaySize(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }
}
