/*
 * Registers two result codes, CLEAR (0) and OK (1), and converts between code and name. For
 * example, nameOf(1) returns "OK" and nameOf(2) returns an empty string. codeOf is case-sensitive,
 * so codeOf("ok") falls back to DEFAULT_CODE.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public
class ChecksumType
{
    public static final short CLEAR_CODE = (short)0x0;
    public static final short DEFAULT_CODE = Constants.DEFAULT_VALUE;
    public static final short OK_CODE = (short)0x1;

    /**
     * Converts a value to its registered name
     *
     * @param value A short that presumably corresponds to a registered value
     * @return The name of the value, or an empty String if it has none
     */
    public static
    String nameOf(Short value)
    {
        if (ChecksumType.NAMES.containsKey(value)) { return ChecksumType.NAMES.get(value); }

        return "";
    }

    /**
     * Converts a registered name to its short value
     *
     * @param name The name of the value.
     * @return The short value corresponding to the String, or {@link #DEFAULT_CODE} if there is none.
     */
    public static
    Short codeOf(String name)
    {
        for (Map.Entry<Short, String> entry : ChecksumType.NAMES.entrySet()) {
            // A null name never matches, because equals is called on the stored name.
            if (entry.getValue().equals(name)) { return entry.getKey(); }
        }

        return ChecksumType.DEFAULT_CODE;
    }

    /**
     * Declared before the static block so the map exists when the block fills it.
     */
    private static final Map<Short, String> NAMES = new HashMap<>();

    static
    {
        ShortKeyPredicate.putShortPair(CLEAR_CODE, (HashMap) NAMES, "CLEAR", OK_CODE, "OK");
    }
}
