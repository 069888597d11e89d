/*
 * Value holder for a command status read from the device, with equals and hashCode written out
 * field by field.
 */
package com.garmin.health

/**
 * Command status as read from the device: signature, tag, data residue and status.
 */
internal data class CommandStatusWrapper(
    val signature: ByteArray,
    val tag: Int,
    val dataResidue: UInt,
    val status: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommandStatusWrapper) return false

        if (!signature.contentEquals(other.signature)) return false
        if (tag != other.tag) return false
        if (dataResidue != other.dataResidue) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from the signature's contents and folds in each later field as result =
        // 31 * result + field. For example, a content hash of 1 and a tag of 2 give 33 before
        // dataResidue is added.
        var result = signature.contentHashCode()
        result = 31 * result + tag
        result = 31 * result + dataResidue.hashCode()
        result = 31 * result + status
        return result
    }
}
