/*
 * Keeps one XML byte array and UUID pair per device model name in memory, so devices that share a
 * model share an entry.
 */
package com.garmin.health

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class DeviceXmlStore : UuidBytesStore {

    private val xmlByDevice = ConcurrentHashMap<String, Pair<ByteArray?, UUID?>>()

    override fun getBytesAndUuid(device: DeviceInfo): Pair<ByteArray?, UUID?> {
        // An unknown model gives a pair of two nulls rather than null itself.
        return xmlByDevice[device.modelName] ?: Pair(null, null)
    }

    override fun setBytesAndUuid(
        device: DeviceInfo, updatedXml: Pair<ByteArray?, UUID?>
    ) {
        xmlByDevice[device.modelName] = updatedXml
    }
}
