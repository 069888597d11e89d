/*
 * Maps sensor-type codes to constants: codes 0 through 27 each name one sensor layout and 255
 * marks INVALID. fromCode scans every constant in declaration order, so an unlisted code such as
 * 28 or 254 falls through to INVALID. toName and getCode expose the constant's name and its code.
 */
package com.garmin.health;

public enum RawSensorType {
    ACCEL_1X_1Y_1Z((short) 0L),
    ACCEL_1X_1Y((short) 1L),
    HRM((short) 2L),
    ACCEL_2X_1X_1Y((short) 3L),
    ACCEL_2X_1X_1Y_1Z((short) 4L),
    WHRM((short) 5L),
    PEDAL_FORCE_ACCEL((short) 6L),
    PEDAL_FORCE_ACCEL_CAD((short) 7L),
    PEDAL_FORCE_ACCEL_TEMP((short) 8L),
    PEDAL_FORCE_ACCEL_TEMP_CAD((short) 9L),
    PEDAL_BRIDGE_ACCEL_TEMP_VEX((short) 10L),
    PEDAL_BRIDGE_ACCEL_TEMP_VEX_CAD((short) 11L),
    PEDAL_BRIDGE_ACCEL_TEMP_VEX_DEBUG((short) 12L),
    PEDAL_BRIDGE_ACCEL_TEMP_VEX_CAD_DEBUG((short) 13L),
    MAG_1X_1Y_1Z((short) 14L),
    PEDAL_BRIDGE_ACCEL_TEMP_IVEX((short) 15L),
    PEDAL_BRIDGE_ACCEL_TEMP_IVEX_DEBUG((short) 16L),
    PEDAL_ACCEL_FORCE_PCO((short) 17L),
    PEDAL_ACCEL_FORCE_DIRECTFORCE_PCO((short) 18L),
    HRM_ANALOG((short) 19L),
    BATTERY_VOLTAGE((short) 20L),
    ACCEL_PPG((short) 21L),
    ACCEL_PPG_TIA((short) 22L),
    PPG_TIA_DIFF((short) 23L),
    PPG((short) 24L),
    WHRM_HR((short) 25L),
    PPG_FLOAT((short) 26L),
    BAROMETER((short) 27L),
    INVALID((short) 255L);

    protected short code;

    public static RawSensorType fromCode(Short code) {
        // values() returns a fresh array on each call, so every lookup copies and walks up to 29
        // constants.
        for (RawSensorType r : RawSensorType.values()) {
            // Unboxing the Short means a null code throws NullPointerException.
            if (code == r.code) {
                return r;
            }
        }

        return INVALID;
    }

    public static String toName(RawSensorType r) {
        return r.name();
    }

    RawSensorType(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
