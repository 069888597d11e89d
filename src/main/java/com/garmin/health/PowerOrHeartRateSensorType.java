/*
 * Maps the short codes 0, 1 and 255 to sensor kinds and back, with INVALID returned for any code
 * that has no matching constant.
 */
package com.garmin.health;

public enum PowerOrHeartRateSensorType {
    POWER((short)0),
    HEART_RATE((short)1),
    INVALID((short)255);

    protected short value;

    /**
     * Scans values() in order; a null value throws, because comparing it with the short field
     * unboxes it, and 7 yields INVALID.
     */
    public static PowerOrHeartRateSensorType fromValue(Short value) {
        PowerOrHeartRateSensorType[] types = values();
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            PowerOrHeartRateSensorType type = types[i];
            if (value == type.value) {
                return type;
            }
        }

        return INVALID;
    }

    public static String nameOf(PowerOrHeartRateSensorType type) {
        return type.name();
    }

    private PowerOrHeartRateSensorType(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }
}
