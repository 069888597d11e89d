/*
 * The FIT file type of a file (the file_id message's type, and the subtype byte of a FIT file on
 * the device). The numbers are those the tree names for each type (FIT_TYPE_2 settings, _4
 * activity, _11 goals, _32 monitoring, _42 logged health data, _49 sleep); fromValue gives the
 * constant for a stored number and INVALID (0xff) for any number without one. The tree gives no
 * number for golf swing files: GOLF_SWING takes 0xf7, the first of the FIT format's
 * manufacturer-specific file types, and USER_BEHAVIOR_LOG, which only SyncDataQueryCallback's upload
 * priority names, the next one, 0xf8 (both to be checked against a real watch).
 */
package com.garmin.health;

public enum FitFileType {
    SETTINGS((short) 2),
    ACTIVITY((short) 4),
    GOALS((short) 11),
    MONITORING_B((short) 32),
    HSA_DATA((short) 42),
    SLEEP_DATA((short) 49),
    GOLF_SWING((short) 0xf7),
    USER_BEHAVIOR_LOG((short) 0xf8),
    INVALID((short) 0xff);

    public final short value;

    FitFileType(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

    public short getCode() {
        return value;
    }

    public static FitFileType fromValue(Number value) {
        for (FitFileType constant : values()) {
            if (constant.value == value.longValue()) {
                return constant;
            }
        }
        return INVALID;
    }
}
