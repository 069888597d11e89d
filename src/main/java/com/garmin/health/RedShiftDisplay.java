/*
 * Code of a device settings field whose profile enum the settings classes read and write through
 * value and fromValue. Only the invalid code 0xff is named; fromValue returns INVALID for any code
 * it does not know, as TriBool does.
 */
package com.garmin.health;

public
enum RedShiftDisplay
{
    INVALID((short)0xff);

    protected short value;

    private RedShiftDisplay(short value)
    {
        this.value = value;
    }

    public static
    RedShiftDisplay fromValue(Short value)
    {
        for (RedShiftDisplay enumValue : RedShiftDisplay.values()) {
            if (value == enumValue.value) { return enumValue;}
        }
        return RedShiftDisplay.INVALID;
    }

    public
    short getValue()
    {
        return value;
    }
}
