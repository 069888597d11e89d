/*
 * Holds a device's unit id, raw XML bytes and optional uuid. It overrides equals, hashCode and
 * toString so the byte array is compared, hashed and printed by content, not by reference.
 */
package com.garmin.health

import java.util.Arrays

public data class DeviceXmlDto(val unitId: Long, val xmlBytes: ByteArray, val uuid: String?) {

    /**
     * A null device gives unit id 0 and empty bytes. This constructor always sets uuid to null.
     */
    constructor(device: SavedDevice?) : this(device?.getUnitId() ?: 0L, device?.getXmlBytes() ?: ByteArray(0), null)

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || DeviceXmlDto::class.java != other.javaClass) {
            return false
        }
        val dto = other as DeviceXmlDto
        return if (this.unitId == dto.unitId && this.uuid == dto.uuid && Arrays.equals(this.xmlBytes, dto.xmlBytes)) true else false
    }

    public override fun hashCode(): Int {
        // For example, unitId 1 with a null uuid gives (1·31+0)·31 = 961. Adding the empty array's
        // content hash of 1 gives 962.
        val hash = ((this.unitId.hashCode() * 31) + (if (this.uuid != null) this.uuid.hashCode() else 0)) * 31
        return hash + xmlBytes.contentHashCode()
    }

    public override fun toString(): String {
        return "DeviceXmlDto{mUnitId=" + unitId + ", mXmlBytes=" + xmlBytes.contentToString() + ", mUuid=" + uuid + "}"
    }
}
