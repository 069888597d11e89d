/*
 * Enum of data kinds, each with a short code; fromCode scans values() in order and returns INVALID
 * when no code matches, e.g. 7.
 */
package com.garmin.health;

public enum DataTypeCode {
    UHC_STEP_DATA((short) 0),
    BBI_DATA((short) 1),
    STUDY_DATA((short) 2),
    INVALID((short) 255);

    public static DataTypeCode fromCode(Short value) {
        for (DataTypeCode type : values()) {
            // Unboxing means a null value throws NullPointerException.
            if (value.shortValue() == type.code) {
                return type;
            }
        }
        return INVALID;
    }

    public static String toName(DataTypeCode type) {
        return type.name();
    }

    protected short code;

    DataTypeCode(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
