/*
 * The services a client asks a watch for: the GFDI message service, and one real-time service per
 * RealTimeDataType. Each carries the multi-link service it is reached through on a multi-link
 * watch; RealTimeServiceHelper matches a real-time type to its service by that service's code,
 * which is the type's multi-link id.
 */
package com.garmin.android.deviceinterface.connection.ble;

import com.garmin.device.realtime.RealTimeDataType;

import java.util.EnumSet;

public enum ServiceType {
    GFDI(new MultiLinkService(1)),
    REAL_TIME_STEPS(RealTimeDataType.STEPS),
    REAL_TIME_HEART_RATE_VARIABILITY(RealTimeDataType.HEART_RATE_VARIABILITY),
    REAL_TIME_CALORIES(RealTimeDataType.CALORIES),
    REAL_TIME_ASCENT(RealTimeDataType.ASCENT),
    REAL_TIME_INTENSITY_MINUTES(RealTimeDataType.INTENSITY_MINUTES),
    REAL_TIME_HEART_RATE(RealTimeDataType.HEART_RATE),
    REAL_TIME_STRESS(RealTimeDataType.STRESS),
    REAL_TIME_ACCELEROMETER(RealTimeDataType.ACCELEROMETER),
    REAL_TIME_SPO2(RealTimeDataType.SPO2),
    REAL_TIME_RESPIRATION(RealTimeDataType.RESPIRATION),
    REAL_TIME_BODY_BATTERY(RealTimeDataType.BODY_BATTERY);

    private final MultiLinkService multiLinkService;
    private final boolean realTime;

    ServiceType(MultiLinkService multiLinkService) {
        this.multiLinkService = multiLinkService;
        this.realTime = false;
    }

    ServiceType(RealTimeDataType dataType) {
        this.multiLinkService = new MultiLinkService(dataType.multiLinkId);
        this.realTime = true;
    }

    public MultiLinkService getMultiLinkService() {
        return multiLinkService;
    }

    public static EnumSet<ServiceType> allRealTime() {
        EnumSet<ServiceType> types = EnumSet.noneOf(ServiceType.class);
        for (ServiceType type : values()) {
            if (type.realTime) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * The multi-link service a service type is carried on, named by its service id.
     */
    public static final class MultiLinkService {
        private final int code;

        MultiLinkService(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
