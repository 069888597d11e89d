/*
 * Converts contrast-mode codes to constants and back; 0, 1 and 2 map to AUTO, HIGH_CONTRAST and
 * CUSTOM, and any other code, such as 3, becomes INVALID.
 */
package com.garmin.health;

public enum DisplayContrastMode {
    AUTO((short) 0L),
    HIGH_CONTRAST((short) 1L),
    CUSTOM((short) 2L),
    INVALID((short) 255L);

    protected short code;

    public static DisplayContrastMode fromCode(Short code) {
        for (DisplayContrastMode r : DisplayContrastMode.values()) {
            // The comparison unboxes the Short argument, so passing null throws
            // NullPointerException.
            if (code == r.code) {
                return r;
            }
        }

        return INVALID;
    }

    public static String toName(DisplayContrastMode r) {
        return r.name();
    }

    DisplayContrastMode(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
