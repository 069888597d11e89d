/*
 * Maps a DeviceRecord to its device id for kind 0. For any other kind it passes a Void completion
 * to the unpair task's toBooleanTrue.
 */
package com.garmin.health;

public final class KindStaticTransformFunction implements com.google.common.base.Function<Object, Object> {
    public final int kind;

    public KindStaticTransformFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return BaseHealthDataService.deviceIdOf((KnownDevice) obj);
            default:
                return AbstractDeviceUnpairTask.toTrue((Void) obj);
        }
    }
}
