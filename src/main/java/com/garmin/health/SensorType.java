/*
 * Maps sensor types to their short wire values and back. fromValue scans the constants in order
 * and returns INVALID when nothing matches. A null argument fails with a NullPointerException when
 * unboxed.
 */
package com.garmin.health;

/**
 * Defines the different sensor types.
 */
public enum SensorType {
       /**
        * Accelerometer
        */
        ACCELEROMETER((short) 0), 
       /**
        * Gyroscope
        */
        GYROSCOPE((short) 1), 
       /**
        * Compass
        */
        COMPASS((short) 2), 
       /**
        * Barometer
        */
        BAROMETER((short) 3), 
       /**
        * Invalid sensor
        */
        INVALID((short) 255);

    protected short value;

    /**
     * Get the enum constant for a value
     *
     * @param value the value to get the enum constant for
     */
    public static SensorType fromValue(final Short value) {
        // For example, 3 returns BAROMETER, while 7 matches no constant and returns INVALID.
        for (final SensorType type : SensorType.values()) {
            if (value.shortValue() == type.value) {
                return type;
            }
        }

        return INVALID;
    }

    /**
     * Get the name of an enum constant
     *
     * @param type the enum constant to get the name of
     */
    public static String nameOf(final SensorType type) {
        return type.name();
    }

    private SensorType(final short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
