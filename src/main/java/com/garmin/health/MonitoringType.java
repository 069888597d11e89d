/*
 * Maps monitoring categories ACTIVITY, MOVE_IQ, NAP, RECOVERY, SLEEP and STRESS to short codes 0
 * through 5, with INVALID (0xFF) for unrecognised codes. fromCode scans values() in declaration
 * order, toName returns the constant identifier, and getCode returns mCode.
 */
package com.garmin.health;

public enum MonitoringType {

    ACTIVITY((short) 0),
    MOVE_IQ((short) 1),
    NAP((short) 2),
    RECOVERY((short) 3),
    SLEEP((short) 4),
    STRESS((short) 5),
    /*
     * sentinel value, use to indicate values that don't map to any of the above
     * enum values
     */
    INVALID((short) 0xFF);

    // MARK Fields

    /**
     * Internal value representing this item in the SDK
     */
    protected short mCode;

    // MARK Static Methods

    /**
     * Retrieves the enum item that corresponds to the given code.
     * 
     * @param code The code of the internal enum to return.
     * @return The enum item that corresponds to the given code. If no enum corresponds to
     *         this code, then {@link #INVALID} is returned.
     */
    public static MonitoringType fromCode(Short code) {
        // Codes are unique, so the scan order only affects speed: fromCode(4) returns SLEEP, and
        // fromCode(6) reaches the INVALID return.
        for (MonitoringType item : values()) {
            // A null code throws NullPointerException when it is unboxed for this comparison.
            if (code == item.mCode) {
                return item;
            }
        }

        // Return unknown code enum if a proper type can't be found.
        return INVALID;
    }

    /**
     * Retrieves the human readable name for the given enum
     * 
     * @param item The enum whose name needs to be retrieved.
     * @return The name of the given enum
     */
    public static String toName(MonitoringType item) {
        return item.name();
    }

    // MARK Private Constructor

    /**
     * Creates an instance of the enum with the given code
     */
    private MonitoringType(short code) {
        this.mCode = code;
    }

    /**
     * @return Returns the code of the enum
     */
    public short getCode() {
        return this.mCode;
    }
}
