/*
 * Code of a device settings field whose profile enum the settings classes read and write through
 * value and fromValue. Only the invalid code 0xff is named; fromValue returns INVALID for any code
 * it does not know, as TriBool does.
 */
package com.garmin.health;

public
enum ZoomLevel
{
    INVALID((short)0xff);

    protected short value;

    private ZoomLevel(short value)
    {
        this.value = value;
    }

    public static
    ZoomLevel fromValue(Short value)
    {
        for (ZoomLevel enumValue : ZoomLevel.values()) {
            if (value == enumValue.value) { return enumValue;}
        }
        return ZoomLevel.INVALID;
    }

    public
    short getValue()
    {
        return value;
    }
}
