/*
 * Lists pitch modes with their byte codes, resolving codes to constants by a scan over values()
 * and constants to labels by their name.
 */
package com.garmin.health;

/**
 * Types of supported pitch modes
 *
 */
public enum PitchMode {

    /*
     * Pitch using batting tee
     */
    BATTING_TEE((short) 0x00),

    /*
     * Pitch using a launcher (or thrower)
     */
    LIVE_PITCH((short) 0x01),

    /*
     * Pitch from soft toss hands
     */
    SOFT_TOSS((short) 0x02),

    /*
     * Invalid value
     */
    INVALID((short) 0xFF);

    protected short code;

    PitchMode(short code) {
        this.code = code;
    }

    /**
     * Get the PitchMode value for a given code
     *
     * @param code Code value of PitchMode
     * @return PitchMode for the specified code
     */
    public static PitchMode fromCode(Short code) {
        for (PitchMode value : PitchMode.values()) {
            // A null code fails on unboxing; 0x00 gives BATTING_TEE, while any value other than
            // 0x00–0x02 and 0xFF reaches the INVALID return.
            if (code == value.getCode()) {
                return value;
            }
        }
        return PitchMode.INVALID;
    }

    /**
     * Gets the String representation of the PitchMode
     *
     * @param value PitchMode to export
     * @return String representation of the PitchMode
     */
    public static String getLabel(PitchMode value) {
        // E.g. LIVE_PITCH yields "LIVE_PITCH"; a null argument throws.
        return value.name();
    }

    public short getCode() {
        return code;
    }
}
