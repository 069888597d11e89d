/*
 * Power units with short codes; fromValue maps a code back, for example 1 to PERCENT_FTP, and any
 * unmatched code to INVALID.
 */
package com.garmin.health;

public enum PowerUnit {
    WATTS((short)0),
    PERCENT_FTP((short)1),
    INVALID((short)255);

    public static String nameOf(PowerUnit enumValue) {
        return enumValue.name();
    }

    public static PowerUnit fromValue(
            final Short value
    ) {

        Short _value = value;
        for (PowerUnit toMatch : PowerUnit.values()) {
            // Comparing the Short with a short unboxes it, so a null value throws
            // NullPointerException.
            if (_value == toMatch.getValue()) {
                return toMatch;
            }
        }
        return INVALID;
    }

    public short getValue() {
        return this.value;
    }

    PowerUnit(short value) {
        this.value = value;
    }

    protected short value;

}
