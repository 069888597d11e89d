/*
 * Maps speed levels to short codes, with INVALID standing for any code outside them. fromCode
 * scans values() for a matching code, toName returns the constant's identifier, and getCode
 * returns the code stored by the constructor.
 */
package com.garmin.health;

public enum Speed {

    NONE((short) 0),
    SLOW((short) 1),
    MEDIUM((short) 2),
    FAST((short) 3),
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
    public static Speed fromCode(Short code) {
        // A linear scan is enough for five constants. INVALID's 0xFF is itself in values(), so
        // fromCode(255) finds it in the loop, while fromCode(7) falls through to the final INVALID
        // return.
        for (Speed item : values()) {
            // The Short argument is unboxed for this comparison, so a null code throws
            // NullPointerException instead of returning INVALID.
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
    public static String toName(Speed item) {
        // Returns the constant identifier, for example "FAST"; a null item throws
        // NullPointerException.
        return item.name();
    }

    // MARK Private Constructor

    /**
     * Creates an instance of the enum with the given code
     */
    private Speed(short code) {
        this.code = code;
    }

    /**
     * @return Returns the code of the enum
     */
    public short getCode() {
        return this.code;
    }
}
