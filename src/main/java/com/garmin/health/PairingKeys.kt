/*
 * Gives three byte-array pairing keys value semantics: equality, hashing and text form use array
 * contents, not array references as a data class would by default.
 */
package com.garmin.health

data class PairingKeys(
    val ltkValue: ByteArray,
    val edivValue: ByteArray,
    val randValue: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PairingKeys

        if (!ltkValue.contentEquals(other.ltkValue)) return false
        if (!edivValue.contentEquals(other.edivValue)) return false
        if (!randValue.contentEquals(other.randValue)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ltkValue.contentHashCode()
        result = 31 * result + edivValue.contentHashCode()
        result = 31 * result + randValue.contentHashCode()
        return result
    }

    /**
     * The label is GarminAuth rather than the class name, and each array is listed byte by byte.
     */
    override fun toString(): String {
        return "GarminAuth(" +
                "ltk=${ltkValue.contentToString()}, " +
                "ediv=${edivValue.contentToString()}, " +
                "rand=${randValue.contentToString()})"
    }
}
