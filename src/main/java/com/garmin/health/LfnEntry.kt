/*
 * Holds the fields of an LfnEntry: a sequence number, three name byte arrays, attributes, type,
 * checksum and a zero byte. equals and hashCode are overridden because the data-class defaults
 * compare arrays by reference. With these overrides, two entries with the same bytes are equal and
 * hash alike.
 */
package com.garmin.health

data class LfnEntry(val sequenceNumber:Int, val name1:ByteArray, val attributes:Int,
                             val type:Byte, val checksum:Byte, val name2:ByteArray, val zeroByte:Byte,
                             val name3:ByteArray) {

    // Arrays are compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LfnEntry

        if (sequenceNumber != other.sequenceNumber) return false
        if (!name1.contentEquals(other.name1)) return false
        if (attributes != other.attributes) return false
        if (type != other.type) return false
        if (checksum != other.checksum) return false
        if (!name2.contentEquals(other.name2)) return false
        if (zeroByte != other.zeroByte) return false
        if (!name3.contentEquals(other.name3)) return false

        return true
    }

    /**
     * Uses the same fields as equals, with contentHashCode for the arrays, so equal entries always
     * share a hash; Byte fields widen to Int in the sum.
     */
    override fun hashCode(): Int {
        var result = sequenceNumber
        result = 31 * result + name1.contentHashCode()
        result = 31 * result + attributes
        result = 31 * result + type
        result = 31 * result + checksum
        result = 31 * result + name2.contentHashCode()
        result = 31 * result + zeroByte
        result = 31 * result + name3.contentHashCode()
        return result
    }
}
