/*
 * Maps the two toggle states, NEVER and ALWAYS, to short codes 0 and 1, with INVALID (0xFF) for
 * any other code. fromCode scans values() for a match, and toName returns the constant identifier.
 */
package com.garmin.health;

public enum Toggle {

    NEVER((short) 0),
    ALWAYS((short) 1),
    /*
     * sentinel value, use to indicate values that don't map to any of the above
     * enum values
     */
    INVALID((short) 0xFF);

    // MARK Fields

    /**
     * Internal value representing this item in the SDK
     */
    protected short code;

    // MARK Static Methods

    /**
     * Retrieves the enum item that corresponds to the given code.
     * 
     * @param code The code of the internal enum to return.
     * @return The enum item that corresponds to the given code. If no enum corresponds to
     *         this code, then {@link #INVALID} is returned.
     */
    public static Toggle fromCode(Short code) {
        // A linear scan over three constants: fromCode(1) returns ALWAYS, and fromCode(2) falls
        // through to INVALID.
        for (Toggle item : values()) {
            // Unboxing the Short here means a null code throws NullPointerException.
            if (code == item.code) {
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
    public static String toName(Toggle item) {
        // Returns the identifier, for example "NEVER"; a null item throws NullPointerException.
        return item.name();
    }

    // MARK Private Constructor

    /**
     * Creates an instance of the enum with the given code
     */
    private Toggle(short code) {
        this.code = code;
    }

    /**
     * @return Returns the code of the enum
     */
    public short getCode() {
        return this.code;
    }
}
