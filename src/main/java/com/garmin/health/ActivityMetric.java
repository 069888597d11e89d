/*
 * Maps the short codes 0, 1 and 255 to metric constants and back; fromCode returns INVALID for any
 * code it does not match.
 */
package com.garmin.health;

public enum ActivityMetric {
    DISTANCE((short) 0L),
    TIME((short) 1L),
    INVALID((short) 255L);

    protected short code;

    public static ActivityMetric fromCode(Short code) {
        for (ActivityMetric r : ActivityMetric.values()) {
            // The Short argument is unboxed for this comparison, so a null code throws
            // NullPointerException.
            if (code == r.code) {
                return r;
            }
        }

        return INVALID;
    }

    public static String toName(ActivityMetric r) {
        return r.name();
    }

    ActivityMetric(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
