/*
 * Holds a firmware update request. equals and hashCode are overridden because a data class
 * compares ByteArray properties by reference, so here two requests with equal bytes and equal
 * flags compare equal.
 */
package com.garmin.health

/**
 *
 * @property garminDeviceXml byte array of all of the metadata for a
 * user's device necessary for a firmware update
 * @property enableDeltas flag for enabling generation of delta
 * firmware updates.
 */
data class FirmwareUpdateRequest(
        val garminDeviceXml: ByteArray,
        val enableDeltas: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FirmwareUpdateRequest

        if (!garminDeviceXml.contentEquals(other.garminDeviceXml)) return false
        return enableDeltas == other.enableDeltas
    }

    override fun hashCode(): Int {
        // Uses contentHashCode to agree with the contentEquals check in equals.
        var result = garminDeviceXml.contentHashCode()
        result = 31 * result + enableDeltas.hashCode()
        return result
    }
}
