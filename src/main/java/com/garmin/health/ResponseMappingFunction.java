/*
 * Converts one response value with one of two static converters, picked by the operation fixed at
 * construction.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIConnectIQInstalledApps;

import com.google.common.base.Function;

/**
 * Maps an integer or a {@link GDIConnectIQInstalledApps.LaunchAppResponse} with one of two static
 * converters, selected by index.
 */
public final class ResponseMappingFunction implements Function<Object, Object> {
    public final int operation;

    public ResponseMappingFunction(int operation) {
        this.operation = operation;
    }

    @Override
    public Object apply(Object o) {
        // Operation 0 expects an Integer and hands it to DeviceConnectionAdapter.toBoolean. Any
        // other value expects a LaunchAppResponse, and a mismatched input throws
        // ClassCastException.
        switch (operation) {
            case 0:
                return DeviceConnectionAdapter.toBoolean((Integer) o);
            default:
                return FeatureSupportManager.ConnectIqLaunchQuery.statusOf(
                        (GDIConnectIQInstalledApps.LaunchAppResponse) o);
        }
    }
}
