/*
 * Maps short auto-mode codes to constants; fromValue returns the match, or INVALID.
 */
package com.garmin.health;

public enum AutoMode
{
    CURRENT((short) 0),
    AUTO((short) 1),
    INVALID((short) 255);

    protected short value;

    public short getValue()
    {
        return this.value;
    }

    public static AutoMode fromValue(Short value)
    {
        for (AutoMode type : values())
        {
            // Unboxes value, so null throws NullPointerException.
            if (value == type.getValue())
            {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(AutoMode type)
    {
        return type.name();
    }

    AutoMode(short value)
    {
        this.value = value;
    }
}
