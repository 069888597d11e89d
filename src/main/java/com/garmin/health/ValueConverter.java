/*
 * Converts a source result into another value by kind. It covers battery status responses, a
 * nullable Long, a device XML record, and Boolean or Void sync results.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIDeviceStatus;

import java.util.Objects;

public final class ValueConverter implements com.google.common.base.Function<Object, Object> {
    public final int kind;

    public ValueConverter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object sourceResult) {
        switch (this.kind) {
            // Kinds outside 0 to 4 fall here. They share the battery response input type with kind
            // 3 but call a different helper.
            default: {
                return BaseDevice.batteryLevelFrom((GDIDeviceStatus.RemoteDeviceBatteryStatusResponse)sourceResult);
            }
            case 4: {
                // Autoboxes a Boolean: null gives false, and any Long, such as 5L, gives true.
                return Objects.nonNull((Long)sourceResult);
            }
            case 3: {
                return FeatureSupportManager.BatteryStatusQuery.statusOf((GDIDeviceStatus.RemoteDeviceBatteryStatusResponse)sourceResult);
            }
            case 2: {
                return FileDataAdapter.convertToPair((DeviceXmlDto)sourceResult);
            }
            case 1: {
                return AbstractServiceDevice.ServiceSyncCompletion.toVoid((Boolean)sourceResult);
            }
            case 0: {
                return AbstractGarminHealthService.SyncRequestResult.fromVoid((Void)sourceResult);
            }
        }
    }
}
