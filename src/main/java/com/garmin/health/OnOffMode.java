/*
 * System, off or on mode with short codes; fromValue maps a code back, for example 2 to ON, and
 * unmatched codes to INVALID.
 */
package com.garmin.health;

public enum OnOffMode {
    SYSTEM((short)0),
    OFF((short)1),
    ON((short)2),
    INVALID((short)255);

    public static String nameOf(OnOffMode enumValue) {
        return enumValue.name();
    }

    public static OnOffMode fromValue(
            final Short value
    ) {

        Short _value = value;
        for (OnOffMode toMatch : OnOffMode.values()) {
            // The Short is unboxed for the comparison, so passing null throws NullPointerException
            // rather than returning INVALID.
            if (_value == toMatch.getValue()) {
                return toMatch;
            }
        }
        return INVALID;
    }

    public short getValue() {
        return this.value;
    }

    OnOffMode(short value) {
        this.value = value;
    }

    protected short value;

}
