/*
 * Maps short codes 0 to 3 to distance unit choices, with 0xFF as INVALID; fromCode and getCode
 * convert between a code and a constant.
 */
package com.garmin.health;

/** Distance Unit */
public enum DistanceUnit {
    /** Use System */
    USE_SYSTEM((short) 0x00),
    /** Miles */
    MILES((short) 0x01),
    /** Kilometers */
    KILOMETERS((short) 0x02),
    /** Nautical Miles */
    NAUTICAL_MILES((short) 0x03),
    /** Invalid */
    INVALID((short)0xFF);
    
    public static DistanceUnit fromCode(Short code) {
        for(DistanceUnit distanceUnit : values()) {
            // code is unboxed for the comparison and must not be null; a code such as 4 matches
            // nothing and returns INVALID.
            if (code == distanceUnit.getCode())
                return distanceUnit;
        }
        return INVALID;
    }

    public static String toName(DistanceUnit c) {
        return c.name();
    }

    DistanceUnit(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }

    protected short code;
}
