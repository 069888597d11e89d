/*
 * Maps each access permission to one bit of an integer mask.
 */
package com.garmin.health

/**
 * Access Flags
 */
enum class AccessFlags(val mask: Int) {
    /**
     * Read
     */
    READ(128),

    /**
     * Write
     */
    WRITE(64),

    /**
     * Erase
     */
    ERASE(32),

    /**
     * Archive
     */
    ARCHIVE(16),

    /**
     * Append
     */
    APPEND(8),

    /**
     * Crypto
     */
    CRYPTO(4);

    companion object {
        /**
         * Decodes a mask into the set flags in declaration order, so 192 (128+64) gives READ and
         * WRITE; other bits are ignored.
         */
        fun toFlags(i: Int): Set<AccessFlags> = values().filterTo(LinkedHashSet()) { flag -> i and flag.mask != 0 }
    }
}
