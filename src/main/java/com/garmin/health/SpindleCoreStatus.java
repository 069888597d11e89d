/*
 * Lists the status codes a spindle core reports as short values, in the groups the existing
 * markers name: typical states, temperature calibration states, error states and INVALID. fromCode
 * turns a received code back into a constant by scanning every value, getCode gives the code for
 * the other direction, and describe returns the constant's name.
 */
package com.garmin.health;

public enum SpindleCoreStatus {
    /** Typical core types */
    IDLE((short)0),                                                                             // Idle state
    COLLECTING_ACCEL_CAL_DATA((short)1),                                                        // Collecting acceleration calibration data
    COLLECTING_BRIDGE_CAL_DATA((short)2),                                                       // Collecting bridge calibration data
    PROCESSING_ACCEL_CALIBRATION((short)3),                                                     // Processing the acceleration calibration data
    PROCESSING_BRIDGE_CALIBRATION((short)4),                                                    // Processing the bridge calibration data
    PROCESSING_FINAL_CALIBRATION((short)5),
    CALCULATING_FORCE((short)6),                                                                // Calculating current force

    /** Temperature Cal Core types */
    TEMPERATURE_WAIT_INIT((short)20),
    TEMPERATURE_WAIT_MIN_DWELL((short)21),
    TEMPERATURE_CAL_RAMP((short)22),
    TEMPERATURE_WAIT_MAX_DWELL((short)23),
    TEMPERATURE_WAIT_CONV((short)24),
    TEMPERATURE_DO_CONV((short) 25),
    TEMPERATURE_END_CAL((short) 26),
    TEMPERATURE_FINISH((short) 27),
    /** Error'd core types */
    ERROR_START((short) 99),
    SCRATCH_ERASE_FAILED((short)100),// Scratch file erase failure
    INTER_CAL_ERASE_FAILED((short)101),// Intermediate calibration file erase failure
    FINAL_CAL_ERASE_FAILED((short)102),// Final calibration file erase failure
    TEMP_DELTA_FAILED((short)103),// Temperature delta during cal exceeded
    ACCEL_DELTA_FAILED((short)104),// Acceleration delta during cal exceeded
    ACCEL_VAR_FAILED((short)105),// Acceleration variance during cal exceeded
    BRIDGE_DELTA_FAILED((short)106),// Bridge delta during cal exceeded
    BRIDGE_VAR_FAILED((short)107),// Bridge variance during cal exceeded
    SPIN_PCO_DELTA_FAILED((short)108),// Spindle PCO delta during cal exceeded
    SPIN_TEMP_DELTA_FAILED((short)109),// Spindle temp. delta during cal exceeded
    SPIN_MASS_DELTA_FAILED((short)110),// Spindle mass delta during cal exceeded
    FILE_EXISTS((short)111),// File exists error
    FILE_OUT_OF_RANGE((short)112),// File out of range error
    SPINDLE_NOT_READY((short)113),// Spindle not ready error
    NO_LOAD_TEST_REQUIRED((short)114),// No load test required error
    BRIDGE_OFFSET_DELTA_FAILED((short)115),// Bridge offset delta during cal exceeded
    BRIDGE_OFFSET_VAR_FAILED((short)116),// Bridge offset variance during cal exceeded
    BRIDGE_OFFSET_HIGH((short)117),// Bridge offset error
    BRIDGE_OFFSET_LOW((short)118),// Bridge offset error
    ACCEL_OFFSET_DELTA_FAILED((short)119),// Accel offset delta during cal exceeded
    ACCEL_OFFSET_VAR_FAILED((short)120),// Accel offset variance during cal exceeded
    ACCEL_OFFSET_HIGH((short)121),// Accel offset error
    ACCEL_OFFSET_LOW((short)122),// Accel offset error
    ACCEL_GAIN_HIGH((short)123),// Accel gain error
    ACCEL_GAIN_LOW((short)124),// Accel gain error
    TABLE_DENSITY_FAILURE((short)125),// Table density failure
    FILTER_NOT_READY((short)126),// Filter not ready error
    CHANNEL_DELTA_ERROR((short)127),// Channel delta error
    MAG_DELTA_EXCEEDED((short)128),
    MAG_VAR_EXCEEDED((short)129),
    AVERAGE_MAG_ERROR_HIGH((short)130),
    AVERAGE_MAG_ERROR_LOW((short)131),
    FILE_INVALID((short)132),// Corrupt file found error
    FLASH_WRITE_ERROR((short)133),// Flash write error
    MANUFACTURING_SEQUENCE_ERROR((short)134),// Manufacturing sequence error
    ACCEL_G_RANGE_INVALID((short)135),// Accelerometer G range parameter invalid error
    ACCEL_G_RANGE_SET_FAILED((short)136),// Accelerometer G range set failure
    VEX_DELTA_FAILED((short)137),
    BIAS_DELTA_FAILED((short)138),
    SPIN_MASS_TOO_LIGHT((short) 139),

    /**
     * A second error block uses 192 to 203; codes 140 to 191 match nothing and decode to INVALID.
     */
    MIN_DWELL_POS_TIMEOUT((short)192),
    MIN_DWELL_NEG_TIMEOUT((short)193),
    CAL_RAMP_NEG_TIMEOUT((short)194),
    MAX_DWELL_POS_TIMEOUT((short)195),
    MAX_DWELL_NEG_TIMEOUT((short)196),
    WAIT_CONV_POS_TIMEOUT((short)197),
    BRIDGE_TEMP_CAL_FILE_EXCEEDED((short)198),
    ACCEL_TEMP_CAL_FILE_EXCEEEDED((short)199),
    CONVERGENCE_NOT_WITHIN_FILE_LOW((short)200),
    CONVERGENCE_NOT_WITHIN_FILE_HIGH((short)201),
    CONVERGENCE_POINTS_LOW((short)202),
    CAL_RAMP_ZERO_TIMEOUT((short)203),

    /**
     * 255 is both a real constant and the fallback fromCode returns for unknown codes, so the two
     * cannot be told apart after decoding.
     */
    INVALID((short)255);

    /**
     * Set once by the constructor and compared against by fromCode.
     */
    protected short code;

    /**
     * Linear search over values(); the Short is unboxed for the comparison, so a null argument
     * throws NullPointerException instead of returning INVALID. For example, 104 yields
     * ACCEL_DELTA_FAILED and 150 yields INVALID.
     */
    public static SpindleCoreStatus fromCode(Short intCode) {
        for (SpindleCoreStatus e : SpindleCoreStatus.values()) {
            if (intCode == e.code) {
                return e;
            }
        }

        return INVALID;
    }

    /**
     * Returns the constant's name, such as "TEMP_DELTA_FAILED"; a null status throws
     * NullPointerException.
     */
    public static String describe(SpindleCoreStatus status) {
        return status.name();
    }

    SpindleCoreStatus(short value) {
        this.code = value;
    }

    public short getCode() {
        return this.code;
    }
}
