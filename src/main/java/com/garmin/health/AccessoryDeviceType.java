/*
 * Maps device type constants to one-byte codes and back. Each constant keeps its code in value.
 * fromValue scans the constants in declaration order and returns the first one whose code matches.
 * Any unlisted code, such as 0x23 or 0x80, falls back to INVALID.
 */
package com.garmin.health;

/**
 * Device Types
 */
public enum AccessoryDeviceType {
    HEART_RATE((short)0x00),
    CADENCE((short)0x01),
    FOOTPOD((short)0x02),
    POWER((short)0x03),
    SPEED((short)0x04),
    SPEED_CADENCE((short)0x05),
    TEMPE((short)0x06),
    LEV((short)0x07),
    SHIMANO_SHIFTER((short)0x08),
    CONTROLS_REMOTE((short)0x09),
    CONTROLS_TX((short)0x0A),
    CONTROL_HUB((short)0x0B),
    TRAINER((short)0x0C),
    BIKE_LIGHT((short)0x0D),
    BIKE_RADAR((short)0x0E),
    HMD_HANDSHAKING((short)0x0F),
    SHIFTING((short)0x10),
    MUSCLE_OXYGEN((short)0x11),
    RUNNING_DYNAMICS((short)0x12),
    WEIGHT_SCALE((short)0x13),
    TRACKER((short)0x14),
    HMD_DATA((short)0x15),
    HEADPHONE((short)0x16),
    BIKE_AERODYNAMICS((short)0x17),
    SMS((short)0x18),
    SHIMANO_STEPS((short)0x19),
    CLUB_TRACK((short)0x1A),
    APPLIED_BALLISTICS((short)0x1B),
    TANK_POD((short)0x1C),
    CROSS_COUNTRY_SKI((short)0x1D),
    VECTRONIX((short)0x1E),
    RANGEFINDER((short)0x1F),
    GARMIN_LAUNCH_MONITOR((short)0x20),
    BALLISTICS((short)0x21),
    TOPSIDE_BUOY((short)0x22),
    GENERIC((short)0xFE),
    INVALID((short)0xFF);

    protected short value;

    /* 
     * @param value raw device type value
     */
    AccessoryDeviceType(short value) {
        this.value = value;
    }
    
    public short getValue() {
        return this.value;
    }   
    
    public static AccessoryDeviceType fromValue(Short value) {
        for (AccessoryDeviceType each : values()) {
            // The Short argument is unboxed for this comparison, so callers must not pass null.
            if (value == each.value) return each;
        }
        return INVALID;
    }
    
    public static String nameOf(AccessoryDeviceType value) {
        return value.name();
    }
}
