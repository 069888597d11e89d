/*
 * Maps WHR status record codes 0 to 4 (status tag value, current gain, status, AGC config and HR
 * usage) to constants, with INVALID (255) as the fallback for fromCode.
 */
package com.garmin.health;

public enum WhrStatus {

    WHR_STATUS_TAG_VALUE( (short)(0)),
    WHR_CURRENT_GAIN_STATUS_KVP( (short)(1)),
    WHR_STATUS_KVP( (short)(2)),
    WHR_AGC_CONFIG_STATUS_KVP( (short)(3)),
    WHR_HR_USAGE( (short)(4)),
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
    public static WhrStatus fromCode(Short code) {
        // Scans values() in order. When nothing matches, as for code 5, it returns INVALID, not
        // null.
        for (WhrStatus item : WhrStatus.values()) {
            // The boxed code is unboxed here, so null throws NullPointerException.
            if (code == item.getCode()) {
                return item;
            }
        }

        return WhrStatus.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link WhrStatus} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(WhrStatus type) {
        return type.name();
    }

    private WhrStatus(short code) {
        this.code = code;
    }
}
