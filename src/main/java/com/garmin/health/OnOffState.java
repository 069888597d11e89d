/*
 * Maps one-byte codes to ON (0), OFF (1), UNAVAILABLE (2) or INVALID (0xff); fromValue returns
 * INVALID for any other code.
 */
package com.garmin.health;

public
enum OnOffState
{
    ON((short)0x00),
    OFF((short)0x01),
    UNAVAILABLE((short)0x02),
    INVALID((short)0xff);

    public static
    OnOffState fromValue(Short value)
    {
        for (OnOffState enumValue : OnOffState.values()) {
            // Unboxes value, so a null argument throws NullPointerException.
            if (value == enumValue.value) { return enumValue;}
        }
        return OnOffState.INVALID;
    }

    public static
    String toName(OnOffState onOffState)
    {
        // A null argument throws NullPointerException.
        return onOffState.name();
    }

    protected short value;

    private
    OnOffState(short value)
    {
        this.value = value;
    }

    public
    short getValue()
    {
        return value;
    }
}
