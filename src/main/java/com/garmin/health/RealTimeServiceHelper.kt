/*
 * Maps real-time data types to BLE UUIDs, gathers the multi-link IDs the client supports, and sets
 * up the real-time data manager from a client configuration. getSupportedMultiLinkIds reads the
 * manager's supported types, so its result depends on whether configureRealTimeServices has
 * already run. Any failure during setup leaves the manager as it was.
 */
package com.garmin.health

import com.garmin.android.deviceinterface.connection.ble.ServiceType
import com.garmin.device.realtime.RealTimeDataManager
import com.garmin.device.realtime.RealTimeDataType
import com.garmin.device.realtime.util.RealTimeUuidDefinition
import java.util.UUID

internal object RealTimeServiceHelper {

    const val DEFAULT_SERVICE_ID = 1

    @JvmStatic
    fun toUuids(rtServices: Collection<RealTimeDataType>): List<UUID> {
        // Types with no entry in the UUID table are dropped, so the list can be shorter than the
        // input.
        return rtServices.mapNotNull { RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID[it] }
    }

    @JvmStatic
    fun getSupportedMultiLinkIds(mClientConfig: ClientConfiguration): MutableSet<Int> {
        // Copies the registered ids so the registry's own set is never changed; the set drops
        // duplicate ids coming from the four sources.
        val multiLinkIds = HashSet<Int>(ServiceFactoryRegistry.getRegisteredIds())
        multiLinkIds.add(DEFAULT_SERVICE_ID)

        multiLinkIds.addAll(RealTimeDataManager.getInstance().supportedTypes().map { it.multiLinkId })

        multiLinkIds.addAll(mClientConfig.serviceTypes.mapNotNull { it.multiLinkService?.code })

        return multiLinkIds
    }

    @JvmStatic
    fun configureRealTimeServices(config: ClientConfiguration) {
        try {
            // The manager is configured with no type list only when every real-time service type
            // is requested; an empty service list always takes the other branch.
            if (config.serviceTypes.isNotEmpty() && config.serviceTypes.containsAll(ServiceType.allRealTime())) {
                RealTimeDataManager.configureInstance()
            } else {
                // A manager that already reports supported types is left unchanged.
                if (RealTimeDataManager.getInstance().supportedTypes().isEmpty()) {
                    val serviceTypes = config.serviceTypes
                    // Keeps each type whose multiLinkId equals the multi-link service code of some
                    // requested service type; service types without a multi-link service never
                    // match.
                    val rtTypes = RealTimeDataType.values().filter {
                        serviceTypes.firstOrNull { x -> it.multiLinkId == x.multiLinkService?.code } != null
                    }

                    // If nothing matched, the manager stays unconfigured.
                    if (rtTypes.isNotEmpty()) {
                        RealTimeDataManager.configureInstance(rtTypes)
                    }
                }
            }
        } catch (ignored: Throwable) {
            // Failures while configuring the real-time data manager are ignored.
        }
    }
}
