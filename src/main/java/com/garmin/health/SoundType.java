/*
 * Code of a device settings field whose profile enum the settings classes read and write through
 * value and fromValue. Only the invalid code 0xff is named; fromValue returns INVALID for any code
 * it does not know, as TriBool does.
 */
package com.garmin.health;

public
enum SoundType
{
    INVALID((short)0xff);

    protected short value;

    private SoundType(short value)
    {
        this.value = value;
    }

    public static
    SoundType fromValue(Short value)
    {
        for (SoundType enumValue : SoundType.values()) {
            if (value == enumValue.value) { return enumValue;}
        }
        return SoundType.INVALID;
    }

    public
    short getValue()
    {
        return value;
    }
}
