/*
 * Enumerates golf scoring formats with their short codes and falls back to INVALID for unknown
 * codes.
 */
package com.garmin.health;

public enum GolfScoringFormat {

    STROKE_PLAY((short) 0),
    STABLEFORD((short) 1),
    MATCH_PLAY((short) 2),
    SKINS_GAME((short) 3),
    SCRAMBLE((short) 4),
    INVALID((short) 0xFF);

    protected short value;

    GolfScoringFormat(short value) {
        this.value = value;
    }

    /**
     * The Short argument is unboxed for the comparison, so null throws NullPointerException; codes
     * 5 to 254 return INVALID, as does 255, which is INVALID's own code.
     */
    public static GolfScoringFormat fromCode(Short value) {
        for (GolfScoringFormat format : values()) {
            if (value == format.value) {
                return format;
            }
        }
        return GolfScoringFormat.INVALID;
    }

    public short getCode() {
        return value;
    }

    public static String toName(GolfScoringFormat enumeration) {
        return enumeration.name();
    }
}
