/*
 * Maps recording modes to the short codes 0, 1, 2 and 255 and converts codes back to constants.
 */
package com.garmin.health;

public enum  EventRecordingMode {

    OFF((short) 0),

    DURING_EVENT((short) 1),

    AFTER_EVENT((short) 2),

    INVALID((short) 255);
    protected short value;

    private EventRecordingMode(short value2) {
        this.value = value2;
    }

    public short getValue() {
        return this.value;
    }

    /**
     * Linear search over values(); an unmatched code such as 7 yields INVALID, as does 255 itself,
     * and a null argument throws NullPointerException when the Short is unboxed for the == test.
     */
    public static EventRecordingMode fromValue(Short value2) {
        EventRecordingMode[] values = values();
        for (EventRecordingMode enumVal : values) {
            if (value2 == enumVal.getValue()) {
                return enumVal;
            }
        }
        return INVALID;
    }

    public static String nameOf(EventRecordingMode enumVal) {
        return enumVal.name();
    }
}
