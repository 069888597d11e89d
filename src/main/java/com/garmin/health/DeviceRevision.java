/*
 * Enum of device revisions, each tied to a short code from 0 to 26, plus INVALID at 255.
 */
package com.garmin.health;

public enum DeviceRevision {
    _2((short) 0),
    _3((short) 1),
    _3C((short) 2),
    _4((short) 3),
    _5A((short) 4),
    _5B((short) 5),
    _5C((short) 6),
    _6A((short) 7),
    _6B((short) 8),
    _6C((short) 9),
    _7A((short) 10),
    _7B((short) 11),
    _7C((short) 12),
    _8A((short) 13),
    _8B((short) 14),
    _8C((short) 15),
    _9A((short) 16),
    _9B((short) 17),
    _9C((short) 18),
    _10A((short) 19),
    _10B((short) 20),
    _10C((short) 21),
    _11A((short) 22),
    _11B((short) 23),
    _11C((short) 24),
    _12A((short) 25),
    _12B((short) 26),
    INVALID((short) 255);

    protected short code;

    /**
     * Linear search over values(); an unmatched code such as 100 returns INVALID, and a null code
     * throws when it is unboxed for the comparison.
     */
    public static DeviceRevision fromCode(Short code) {
        for (DeviceRevision revision : values()) {
            if (code == revision.code) return revision;
        }
        return INVALID;
    }

    public static String nameOf(DeviceRevision revision) {
        // Returns the enum constant name, such as _5A for code 4.
        return revision.name();
    }

    private DeviceRevision(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
