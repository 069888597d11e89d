/*
 * Holds parsed descriptor fields and derives code and subcode from the identifier's first two
 * bytes when constructed.
 */
package com.garmin.health

class ParsedDescriptor(
    val majorVersion: Int,
    val minorVersion: Int,
    val identifier: ByteArray,
    val flags: Set<AccessFlags>,
    val length: Int,
    val timestamp: Long,
    val name: String?,
) {
    /**
     * Code read from the first byte of the identifier.
     */
    val code: Int = identifier.unsignedByteAt(0)

    /**
     * Subcode read from the second byte of the identifier.
     */
    val subcode: Int = identifier.unsignedByteAt(1)
}
