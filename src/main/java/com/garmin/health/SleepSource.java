/*
 * The sleep source that NeuralNetworkInfoMesg stores as a number in its field 3. No constant but
 * INVALID (0xff) is named in the tree; getByValue gives the constant for a stored number and
 * INVALID for any number without one.
 */
package com.garmin.health;

public enum SleepSource {
    INVALID((short) 0xff);

    public final short value;

    SleepSource(short value) {
        this.value = value;
    }

    public static SleepSource getByValue(Number value) {
        for (SleepSource constant : values()) {
            if (constant.value == value.longValue()) {
                return constant;
            }
        }
        return INVALID;
    }
}
