/*
 * Lists the express card states, each tied to a short code. fromValue maps a code back to its
 * constant, and codes with no constant map to INVALID.
 */
package com.garmin.health;

/**
 * Express card states
 */
public enum ExpressCardState
{
    EXPRESS_ON((short) 0),

    EXPRESS_OFF((short) 1),

    IS_EXPRESS_CARD((short) 2),

    NOT_EXPRESS_CARD((short) 3),

    /**
     * invalid state.
     */
    INVALID((short) 255);

    protected short value;

    public static ExpressCardState fromValue(Short value)
    {
        // Linear scan over the constants. A null argument throws NullPointerException at
        // shortValue(), while an unmatched code returns INVALID rather than null.
        for (ExpressCardState expressCardState : ExpressCardState.values())
        {
            if (value.shortValue() == expressCardState.getValue())
            {
                return expressCardState;
            }
        }
        return INVALID;
    }

    public static String nameOf(ExpressCardState product)
    {
        // A null product throws NullPointerException.
        return product.name();
    }

    private ExpressCardState(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return this.value;
    }
}
