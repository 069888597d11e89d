/*
 * Marks a service of the SDK that the device manager and the capability handlers hand around:
 * the logged-data service, the protobuf and capability handlers a device's data sources create,
 * and the service-state callbacks of a client bound to the SDK's service.
 */
package com.garmin.health;

public interface SdkService {
}
