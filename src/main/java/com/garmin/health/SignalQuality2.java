/*
 * Maps signal quality levels to the short codes 0 through 5, with 255 as INVALID, which is also
 * the fallback for any unmatched code.
 */
package com.garmin.health;

public enum SignalQuality2 {
    NONE((short) 0),
    VERY_POOR((short) 1),
    POOR((short) 2),
    MODERATE((short) 3),
    GOOD((short) 4),
    VERY_GOOD((short) 5),
    INVALID((short) 255);

    protected short value;

    SignalQuality2(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

    public static SignalQuality2 fromValue(Short value) {
        // Linear scan comparing the unboxed value: 4 gives GOOD, 9 gives INVALID, and a null
        // argument throws NullPointerException on unboxing.
        for (SignalQuality2 f : SignalQuality2.values()) {
            if (value == f.getValue()) {
                return f;
            }
        }
        return INVALID;
    }

    public static String getName(SignalQuality2 fieldValue) {
        return fieldValue.name();
    }
}
