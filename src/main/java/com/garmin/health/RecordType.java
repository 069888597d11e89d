/*
 * Ties each record type to a short code. fromCode scans the constants for a matching code and
 * returns INVALID when none matches, so code 9 and code 255 both give INVALID.
 */
package com.garmin.health;

public enum RecordType {

    SD((short)0),
    SC((short)1),
    CD((short)2),
    ASDM((short)3),
    CORE((short)4),
    INTERPOLATED((short)5),
    INVALID((short)255),
    ;

    protected short code;

    public static RecordType fromCode(Short code) {
        for (RecordType type : RecordType.values()) {
            // The Short argument is unboxed for this comparison.
            if (code == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(RecordType rt) {
        return rt.name();
    }

    RecordType(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
