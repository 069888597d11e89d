/*
 * Where each real-time data type lives on the watch's BLE real-time service: one notifying
 * characteristic per RealTimeDataType, and the type's multi-link id for watches that carry real-time
 * data over multi-link instead. The tree holds no table of these UUIDs, so the service and each
 * characteristic are numbered in the 6A4E....-667B-11E3-949A-0800200C9A66 family that
 * GattUuids.filterSupportedUuids accepts: the service is 6A4E3200 and a type's characteristic is
 * 6A4E3200 plus its multi-link id.
 */
package com.garmin.device.realtime.util;

import com.garmin.device.realtime.RealTimeDataType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class RealTimeUuidDefinition {

    private static final String UUID_FORMAT = "6A4E%04X-667B-11E3-949A-0800200C9A66";
    private static final int SERVICE_NUMBER = 0x3200;

    public static final UUID REAL_TIME_SERVICE_UUID = uuid(SERVICE_NUMBER);

    public static final Map<RealTimeDataType, UUID> REAL_TIME_DATA_TYPE_TO_UUID;
    public static final Map<UUID, RealTimeDataType> REAL_TIME_UUID_TO_DATA_TYPE;
    public static final Map<Integer, RealTimeDataType> REAL_TIME_MULTI_LINK_ID_TO_DATA_TYPE;

    static {
        Map<RealTimeDataType, UUID> typeToUuid = new EnumMap<>(RealTimeDataType.class);
        Map<UUID, RealTimeDataType> uuidToType = new HashMap<>();
        Map<Integer, RealTimeDataType> multiLinkIdToType = new HashMap<>();
        for (RealTimeDataType type : RealTimeDataType.values()) {
            UUID characteristic = uuid(SERVICE_NUMBER + type.multiLinkId);
            typeToUuid.put(type, characteristic);
            uuidToType.put(characteristic, type);
            multiLinkIdToType.put(type.multiLinkId, type);
        }
        REAL_TIME_DATA_TYPE_TO_UUID = Collections.unmodifiableMap(typeToUuid);
        REAL_TIME_UUID_TO_DATA_TYPE = Collections.unmodifiableMap(uuidToType);
        REAL_TIME_MULTI_LINK_ID_TO_DATA_TYPE = Collections.unmodifiableMap(multiLinkIdToType);
    }

    private RealTimeUuidDefinition() {
    }

    private static UUID uuid(int number) {
        return UUID.fromString(String.format(Locale.US, UUID_FORMAT, number));
    }
}
