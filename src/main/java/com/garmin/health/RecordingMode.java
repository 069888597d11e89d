/*
 * Enumerates recording modes as short codes, with a lookup from code to constant that returns
 * INVALID when no code matches.
 */
package com.garmin.health;

public enum RecordingMode {

    ALWAYS_ON((short) 0),

    ON_DEMAND((short) 1),

    UNKNOWN((short) 2),

    INVALID((short) 255);

    protected short value;

    /**
     * The Short is unboxed for comparison, so null throws NullPointerException. Code 255 and any
     * unlisted code both return INVALID.
     */
    public static RecordingMode fromValue(Short value) {
        for (RecordingMode v : RecordingMode.values()) {
            if (value == v.value) {
                return v;
            }
        }
        return INVALID;
    }

    public static String nameOf(RecordingMode slot) {
        return slot.name();
    }

    private RecordingMode(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

}
