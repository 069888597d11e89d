/*
 * Maps shotgun choke types to the short codes 0 to 9, with 255 as INVALID.
 */
package com.garmin.health;

public enum ShotgunChoke {
    CYLINDER((short) 0),
    SKEET((short) 1),
    IMPROVED_CYLINDER((short) 2),
    LIGHT_MODIFIED((short) 3),
    MODIFIED((short) 4),
    IMPROVED_MODIFIED((short) 5),
    LIGHT_FULL((short) 6),
    FULL((short) 7),
    EXTRA_FULL((short) 8),
    SUPER_FULL((short) 9),
    INVALID((short) 255);

    protected short value;

    public short getValue() {
        return this.value;
    }

    ShotgunChoke(short value2) {
        this.value = value2;
    }

    /**
     * Scans values() in declaration order and returns the first match. Codes 10 to 254 give
     * INVALID, and a null argument throws while it is being unboxed.
     */
    public static ShotgunChoke fromValue(Short value2) {
        ShotgunChoke[] types = values();
        for (ShotgunChoke type : types) {
            if (value2 == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String nameOf(ShotgunChoke type) {
        return type.name();
    }
}
