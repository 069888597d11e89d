/*
 * Maps calibration states to fixed short codes; fromCode scans all values and returns INVALID for
 * any code without a match.
 */
package com.garmin.health;

public enum CalibrationState {
    IDLE((short) 0),
    CAL_INIT((short) 1),
    CAL_IDLE((short) 2),
    CAL_DATA_COLLECTION((short) 3),
    CAL_UPLOAD((short) 4),
    ACCEL_CAL((short) 5),
    FORCE_CAL_S1((short) 6),
    FORCE_CAL_S2((short) 7),
    FORCE_CAL_S3((short) 8),
    FORCE_TEST((short) 9),
    INVALID((short) 255);

    protected short code;

    /**
     * The Short argument is unboxed for the comparison, so null throws NullPointerException, while
     * an unknown code such as 10 yields INVALID.
     */
    public static CalibrationState fromCode(Short code) {
        for(CalibrationState it : values()) {
            if (code == it.code) {
                return it;
            }
        }
        return INVALID;
    }

    public static String nameOf(CalibrationState state){
        return state.name();
    }

    CalibrationState(short id) {
        code = id;
    }

    public short getCode() {
        return code;
    }

}
