/*
 * Maps the short codes 0, 1 and 0xFF to DISABLED, ENABLED and INVALID. fromCode searches the
 * values linearly and returns INVALID for any other code.
 */
package com.garmin.health;

public enum EnabledState
{
    DISABLED((short)0x00),
    ENABLED((short)0x01),
    INVALID((short)0xFF);

    protected short code;

    private EnabledState(short theCode)
    {
        code = theCode;
    }

    /**
     * theCode is unboxed for the comparison, so null throws NullPointerException.
     */
    public static EnabledState fromCode(Short theCode)
    {
        for (EnabledState aItm : values())
        {
            if (theCode == aItm.getCode())
            {
                return aItm;
            }
        }

        return INVALID;
    }

    public static String nameOf(EnabledState theThis)
    {
        return theThis.name();
    }

    public short getCode(){return code;}
}
