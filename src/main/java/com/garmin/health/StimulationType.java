/*
 * Maps stimulation kinds to short codes. fromCode scans values() in order and falls back to
 * INVALID, whose own code 0xFF also maps back to it.
 */
package com.garmin.health;

/**
 * Stimulation types.
 */
public enum StimulationType {
    CONTINUOUS_STIM((short)0x00),
    MOMENTARY_STIM((short)0x01),
    TONE((short)0x02),
    VIBE((short)0x03),
    INVALID((short)0xFF)
    ;

    //Fields
    protected short code;

    /**
     * Convert a short to this enum
     * @param code the short value to be converted
     * @return the enum value, or INVALID if the value cannot be converted
     */
    public static StimulationType fromCode(Short code) {

        for(StimulationType type : StimulationType.values()) {
            // The Short is unboxed for the == comparison, so code must not be null. Example:
            // fromCode((short)3) returns VIBE, and fromCode((short)7) returns INVALID.
            if (code == type.getCode()) {
                return type;
            }
        }

        return INVALID;
    }

    /**
     * Convert the enum value to the String that represents the name of that enum value.
     * @param value the enum value
     * @return the String of that enum value.
     */
    public static String toName(StimulationType value) {

        // Gives the constant's identifier, such as "TONE", not its numeric code.
        return value.name();
    }

    StimulationType(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }
}
