/*
 * Enumerates summary kinds with their one-byte codes and converts between codes, constants and
 * labels, mapping any unknown code to INVALID.
 */
package com.garmin.health;

/**
 * Types of supported summary values
 *
 */
public enum SummaryType {

    /*
     * Average value
     */
    AVERAGE((short) 0x00),
    /*
     * Current value
     */
    CURRENT((short) 0x01),
    /*
     * Value from a single lap
     */
    LAP((short) 0x02),
    /*
     * Invalid value
     */
    INVALID((short) 0xFF);
    protected short code;
    SummaryType(short code) {
        this.code = code;
    }
    /**
     * Get the SummaryType value for a given code
     *
     * @param code Code value of SummaryType
     * @return SummaryType for the specified code
     */
    public static SummaryType fromCode(Short code) {
        for (SummaryType value : SummaryType.values()) {
            // The Short is unboxed for the comparison, so a null code throws NullPointerException;
            // (short)0x02 returns LAP, while (short)0x05 matches nothing and falls through to
            // INVALID.
            if (code == value.getCode()) {
                return value;
            }
        }
        return SummaryType.INVALID;
    }
    /**
     * Gets the String representation of the SummaryType
     *
     * @param value SummaryType to export
     * @return String representation of the SummaryType
     */
    public static String getLabel(SummaryType value) {
        // Returns the constant's declared name, e.g. "CURRENT".
        return value.name();
    }
    public short getCode() {
        return code;
    }
}
