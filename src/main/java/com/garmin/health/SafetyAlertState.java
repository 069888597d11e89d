/*
 * Names the safety-alert states sent as codes 0 to 11, such as alert start, cancellation, and
 * contact or safety notification outcomes. INVALID (255) covers anything else, and fromCode and
 * getCode convert between code and constant.
 */
package com.garmin.health;

public enum SafetyAlertState {

    ALERT_START( (short)(0)),
    CANCELLATION_REQUEST( (short)(1)),
    CANCELLATION_SUCCESS( (short)(2)),
    CANCELLATION_SUCCESS_REMOTE( (short)(3)),
    CONTACT_NOTIFYING_FAIL( (short)(4)),
    CONTACT_NOTIFYING_SUCCESS( (short)(5)),
    SAFETY_NOTIFYING_REQUEST( (short)(6)),
    SAFETY_NOTIFYING_SUCCESS( (short)(7)),
    SAFETY_NOTIFYING_SUCCESS_REMOTE( (short)(8)),
    NO_GPS_FIX( (short)(9)),

    CONTACTS_NOT_READY( (short)(10)),

    ALERT_ONGOING( (short)(11)),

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
    public static SafetyAlertState fromCode(Short code) {
        // Scans values() in declaration order. A code with no match, such as 12, falls through to
        // INVALID.
        for (SafetyAlertState item : SafetyAlertState.values()) {
            // The Short argument is unboxed for this comparison, so a null code throws
            // NullPointerException instead of returning INVALID.
            if (code == item.getCode()) {
                return item;
            }
        }

        return SafetyAlertState.INVALID;
    }

    /**
     *
     * Utility method to quickly obtain a string representation of this enum
     *
     * @param type {@link SafetyAlertState} the enum instance whose name you wish to return
     * @return Name of the enum as seen in the source code.
     */
    public static String nameOf(SafetyAlertState type) {
        return type.name();
    }

    private SafetyAlertState(short code) {
        this.code = code;
    }
}
