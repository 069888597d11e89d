/*
 * Maps repeat-mode constants to their byte codes and back; codes without a matching constant
 * resolve to INVALID, which itself carries 0xFF.
 */
package com.garmin.health;

/**
 * Types of supported Repeat modes
 *
 */
public enum RepeatMode {

    /*
     * Repeat Off
     */
    OFF((short) 0x00),

    /*
     * Play Current Song once
     */
    ONCE((short) 0x01),

    /*
     * Repeat All songs
     */
    REPEAT((short) 0x02),

    /*
     * Invalid value
     */
    INVALID((short) 0xFF);

    protected short code;

    RepeatMode(short code) {
        this.code = code;
    }

    /**
     * Get the RepeatMode value for a given code
     *
     * @param code Code value of RepeatMode
     * @return RepeatMode for the specified code
     */
    public static RepeatMode fromCode(Short code) {
        for (RepeatMode value : RepeatMode.values()) {
            // The comparison unboxes the argument, so passing null throws; 0x01 yields ONCE, and
            // 0x03 yields INVALID after the loop ends without a match.
            if (code == value.getCode()) {
                return value;
            }
        }
        return RepeatMode.INVALID;
    }

    /**
     * Gets the String representation of the RepeatMode
     *
     * @param value RepeatMode to export
     * @return String representation of the RepeatMode
     */
    public static String getLabel(RepeatMode value) {
        // The label is the enum name, for example "REPEAT".
        return value.name();
    }

    public short getCode() {
        return code;
    }
}
