/*
 * Maps calibration command codes to constants: 0 requests status, 1 exits calibration mode, and
 * INVALID (255) covers every other code.
 */
package com.garmin.health;

public enum CalibrationCommand {

    STATUS_REQUEST( (short)(0)),
    EXIT_CALIBRATION_MODE( (short)(1)),
    INVALID((short) 255);

    protected short code;

    /**
     * Returns the internal value of the enum
     */
    public short getCode() {
        return code;
    }

    /**
     * Returns the enum for the given value, or INVALID when none matches.
     *
     * @param code value to look up
     * @return the matching enum
     */
    public static CalibrationCommand fromCode(Short code) {
        // An unmatched code, for example 7, ends the loop and returns INVALID, not null.
        for (CalibrationCommand item : CalibrationCommand.values()) {
            // A null code is unboxed here and throws NullPointerException.
            if (code == item.getCode()) {
                return item;
            }
        }

        return CalibrationCommand.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link CalibrationCommand} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(CalibrationCommand type) {
        // Passing null throws NullPointerException.
        return type.name();
    }

    private CalibrationCommand(short code) {
        this.code = code;
    }
}
