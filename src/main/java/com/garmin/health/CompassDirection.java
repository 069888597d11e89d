/*
 * Maps the eight compass points and an INVALID marker to short codes, and maps codes back to
 * constants.
 */
package com.garmin.health;

/**
 * Compass direction.
 *
 */
public enum CompassDirection {

    /** North */
    NORTH((short)0),
    /** North-east*/
    NORTH_EAST((short)1),
    /** East */
    EAST((short)2),
    /** South-east*/
    SOUTH_EAST((short)3),
    /** South */
    SOUTH((short)4),
    /** South-west*/
    SOUTH_WEST((short)5),
    /** West */
    WEST((short)6),
    /** North-West*/
    NORTH_WEST((short)7),
    /** Invalid*/
    INVALID((short)255);

    protected short code;

    CompassDirection(short code)
    {
        this.code = code;

    }

    public short getCode()
    {
        return code;
    }

    public static CompassDirection fromCode(Short value)
    {
        // Linear search over all constants. For example, fromCode(3) gives SOUTH_EAST, and an
        // unmatched code such as 8 gives INVALID. A null argument throws NullPointerException on
        // unboxing.
        for (CompassDirection type : values())
        {
            if (value.shortValue() == type.code)
            {
                return type;
            }
        }
        return INVALID;
    }

    public static String toName(CompassDirection direction)
    {
        // Returns the constant's name, for example NORTH_EAST; a null direction throws
        // NullPointerException.
        return direction.name();
    }
}
