/*
 * Maps recording modes to the short codes 0 to 2, with 255 as INVALID.
 */
package com.garmin.health;

public enum ValueRecordingMode {
    INSTANT((short) 0),
    CUMULATIVE((short) 1),
    DISABLED((short) 2),
    INVALID((short) 255);

    protected short value;

    public short getValue() {
        return this.value;
    }

    ValueRecordingMode(short value2) {
        this.value = value2;
    }

    /**
     * Returns the first constant whose code matches and INVALID otherwise, for example for 3; a
     * null argument throws on unboxing.
     */
    public static ValueRecordingMode fromValue(Short value2) {
        ValueRecordingMode[] types = values();
        for (ValueRecordingMode type : types) {
            if (value2 == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(ValueRecordingMode type) {
        return type.name();
    }
}
