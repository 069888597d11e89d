/*
 * The FIT profile's date_mode type: the order of day and month on the display, DAY_MONTH 0 and
 * MONTH_DAY 1, with INVALID at 255.
 */
package com.garmin.health;

public enum DateOrder {
    DAY_MONTH((short) 0),
    MONTH_DAY((short) 1),
    INVALID((short) 255);

    protected short value;

    DateOrder(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
