/*
 * Holds a device's unit id, settings JSON and MAC address as one value, built directly or from a
 * SavedDevice. Equality and hashing use all three fields, so two instances match only when
 * every field matches.
 */
package com.garmin.health

import java.util.Objects

class DeviceSettingsDto(val unitId: Long, val settingsJson: String, val macAddress: String) {
    /**
     * Reads unitId, settingsString and address from the saved device once, at construction.
     */
    constructor(savedDevice: SavedDevice) : this(
        savedDevice.unitId,
        savedDevice.settingsString(),
        savedDevice.address()
    )

    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is DeviceSettingsDto) return false

        return unitId == o.unitId &&
                settingsJson == o.settingsJson &&
                macAddress == o.macAddress
    }

    override fun hashCode(): Int {
        return Objects.hash(unitId, settingsJson, macAddress)
    }

    override fun toString(): String {
        return "DeviceSettingsDto{" +
                "mUnitId=" + unitId +
                ", mSettingsJson='" + settingsJson + '\'' +
                ", mMacAddress='" + macAddress + '\'' +
                '}'
    }
}
