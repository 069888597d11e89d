/*
 * Maps the kyuu and dan belt ranks to short codes 0 through 11, with 255 reserved for INVALID, and
 * converts between rank and code in both directions.
 */
package com.garmin.health;

public enum BeltRank {
    _7_KYUU((short) 0),
    _6_KYUU((short) 1),
    _5_KYUU((short) 2),
    _4_KYUU((short) 3),
    _3_KYUU((short) 4),
    _2_KYUU((short) 5),
    _1_KYUU((short) 6),
    _1_DAN((short) 7),
    _2_DAN((short) 8),
    _3_DAN((short) 9),
    _4_DAN((short) 10),
    _5_DAN((short) 11),
    INVALID((short) 255);

    protected short code;
    private BeltRank(short code) {
        this.code = code;
    }
    
    public short getCode() {
        return code;
    }

    public static String nameOf(BeltRank v) {
        return v.name();
    }

    /**
     * Searches values() in order; a code with no match, such as 12, returns INVALID rather than
     * null.
     */
    public static BeltRank fromCode(Short code) {
        for (BeltRank val : BeltRank.values()) {
            if (val.code == code)
                return val;
        }
        return INVALID;

    }
}
