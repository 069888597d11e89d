/*
 * Maps LED colours to short codes; fromCode scans every constant and returns the first whose code
 * equals the given non-null Short, falling back to INVALID (255) for any other value.
 */
package com.garmin.health;

public enum LedColor {
    RED((short) 0),
    WHITE((short) 1),
    INVALID((short) 255);

    protected short code;

    public static LedColor fromCode(Short code)
    {
        for (LedColor type : LedColor.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(LedColor type)
    {
        return type.name();
    }

    LedColor(short code) {
        this.code = code;
    }

    public short getCode()
    {
        return code;
    }
}
