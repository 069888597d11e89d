/*
 * Suspending access to the device_xml table: one payload row per unit id. DeviceXmlDao is Room's
 * implementation.
 */
package com.garmin.health

interface DeviceXmlSource {
    suspend fun update(deviceXmlDto: DeviceXmlDto)

    suspend fun insert(deviceXmlDto: DeviceXmlDto)

    suspend fun deleteByUnitId(unitId: Long)

    suspend fun getByUnitId(unitId: Long): DeviceXmlDto?

    suspend fun getAll(): List<DeviceXmlDto>
}
