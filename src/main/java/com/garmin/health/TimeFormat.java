/*
 * The FIT profile's time_mode type, with the codes the tree uses: HOUR12 0 and HOUR24 1, with
 * INVALID at 255.
 */
package com.garmin.health;

public enum TimeFormat {
    HOUR12((short) 0),
    HOUR24((short) 1),
    INVALID((short) 255);

    protected short value;

    TimeFormat(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
