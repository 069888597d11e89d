/*
 * Maps sensor placements to short codes and back, where several constants share a code.
 */
package com.garmin.health;

public enum SensorLocation {
    FOOT_LACES((short) 0),
    FOOT_MIDSOLE((short) 1),
    CHEST((short) 14),
    WRIST((short) 3),
    SPINDLE_LEFT((short) 4),
    SPINDLE_RIGHT((short) 5),
    CRANK_LEFT((short) 6),
    CRANK_RIGHT((short) 7),
    /**
     * OTHER through REAR_HUB reuse the codes 0 to 13, so codes 0, 1 and 3 to 7 each belong to two
     * constants.
     */
    OTHER((short) 0),
    TOP_OF_SHOE((short) 1),
    IN_SHOE((short) 2),
    HIP((short) 3),
    FRONT_WHEEL((short) 4),
    LEFT_CRANK((short) 5),
    RIGHT_CRANK((short) 6),
    LEFT_PEDAL((short) 7),
    RIGHT_PEDAL((short) 8),
    FRONT_HUB((short) 9),
    REAR_DROPOUT((short) 10),
    CHAINSTAY((short) 11),
    REAR_WHEEL((short) 12),
    REAR_HUB((short) 13),
    SPIDER((short) 15),
    CHAIN_RING((short) 16),
    OWN_TANK((short) 17),
    OTHER_TANK((short) 18),
    INVALID((short) 255);

    protected short value;

    public short getValue() {
        return this.value;
    }

    SensorLocation(short value2) {
        this.value = value2;
    }

    /**
     * Returns the first declared match, so fromValue((short) 0) gives FOOT_LACES and never OTHER,
     * and 7 gives CRANK_RIGHT rather than LEFT_PEDAL. Unknown codes give INVALID, and null throws
     * on unboxing.
     */
    public static SensorLocation fromValue(Short value2) {
        SensorLocation[] types = values();
        for (SensorLocation type : types) {
            if (value2 == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(SensorLocation type) {
        return type.name();
    }
}
