/*
 * Maps navigation phases to short codes. fromCode finds a phase by a linear search over values()
 * and falls back to INVALID, code 255, for any unknown code.
 */
package com.garmin.health;

/**
 * <br>NavigationPhase values
 */
public enum NavigationPhase {
    APPROACH((short) 0),
    START((short) 1),
    COMPLETE((short) 2),
    INVALID((short) 255);

    protected short code;

    public static NavigationPhase fromCode(final Short code) {
        for (NavigationPhase me : values()) {
            // The Short is unboxed for this comparison, so a null code throws NullPointerException
            // instead of returning INVALID.
            if (code == me.code) {
                return me;
            }
        }
        return INVALID;
    }

    public static String toName(final NavigationPhase me) {
        return me.name();
    }

    NavigationPhase(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
