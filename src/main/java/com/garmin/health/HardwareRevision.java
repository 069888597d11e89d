/*
 * Maps hardware revision labels to short codes 0 to 14, plus INVALID at 0xFF, and converts in both
 * directions.
 */
package com.garmin.health;

/**
 * Enum representing the revision number of a piece of hardware.
 */
public enum HardwareRevision {
    _1((short) 0),
    _2((short) 1),
    _3((short) 2),
    _4A((short) 3),
    _4B((short) 4),
    _4C((short) 5),
    _5A((short) 6),
    _5B((short) 7),
    _5C((short) 8),
    _6A((short) 9),
    _6B((short) 10),
    _6C((short) 11),
    _7A((short) 12),
    _7B((short) 13),
    _7C((short) 14),
    INVALID((short) 0xFF);

    /** The internal numerical value the enum is stored as */
    protected short code;

    /**
     * @param code The internal value
     */
    HardwareRevision(short code) {
        this.code = code;
    }

    /**
     * @return The internal code that is used to identify this enum in serialized formats
     */
    public short getCode() {
        return code;
    }

    /**
     * Convert an enum to its corresponding name.
     *
     * @param revision The enum to work with.
     * @return The name of the enum.
     */
    public static String nameOf(final HardwareRevision revision) {
        // A null revision throws NullPointerException.
        return revision.name();
    }

    /**
     * Convert an internal numerical value into its corresponding enum.
     * @param code The internal value to match
     * @return The corresponding enum or {@link HardwareRevision#INVALID} if not found.
     */
    public static HardwareRevision fromCode(final Short code) {
        for (final HardwareRevision revision : HardwareRevision.values()) {
            // The Short argument is unboxed for this comparison, so a null code throws
            // NullPointerException. The search is linear over values(), and an unmatched code such
            // as 15 falls through to INVALID.
            if (code == revision.getCode()) {
                return revision;
            }
        }
        return INVALID;
    }
}
