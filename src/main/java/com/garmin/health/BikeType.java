/*
 * Maps bike-type codes 0 to 14 to constants, with 255 as INVALID. fromValue scans the constants in
 * order and returns INVALID for any unlisted code, such as 20.
 */
package com.garmin.health;

/**
 * Bike types
 */
public enum BikeType {
    UNICYCLE((short) 0),
    TRACK((short) 1),
    TOURING((short) 2),
    TALL((short) 3),
    ROAD((short) 4),
    RECUMBENT((short) 5),
    PENNY_FARTHING((short) 6),
    MOUNTAIN((short) 7),
    FIX((short) 8),
    CRUISER((short) 9),
    CYCLO_CROSS((short) 10),
    COMMUTER((short) 11),
    BMX((short) 12),
    TANDEM((short) 13),
    TIME_TRIAL((short) 14),
    INVALID((short) 255);

    protected short value;

    public static BikeType fromValue(Short value) {
        for (BikeType type : BikeType.values()) {
            // Compares after unboxing, so value must not be null.
            if (value == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(BikeType type) {
        return type.name();
    }

    BikeType(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
