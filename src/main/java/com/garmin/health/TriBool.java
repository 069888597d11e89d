/*
 * Maps the codes 0x00, 0x01 and 0xff to FALSE, TRUE and INVALID. fromValue returns INVALID for any
 * other code.
 */
package com.garmin.health;

public
enum TriBool
{
    FALSE((short)0x00),
    TRUE((short)0x01),
    INVALID((short)0xff);

    protected short value;

    private TriBool(short value)
    {
        this.value = value;
    }

    public static
    TriBool fromValue(Short value)
    {
        for (TriBool enumValue : TriBool.values()) {
            // This comparison unboxes value, so a null argument throws NullPointerException.
            if (value == enumValue.value) { return enumValue;}
        }
        return TriBool.INVALID;
    }

    public
    short getValue()
    {
        return value;
    }
}
