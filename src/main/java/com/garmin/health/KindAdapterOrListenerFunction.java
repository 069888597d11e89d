/*
 * Maps its input by kind. Kind 0 wraps a DeviceInfoDto in a new adapter, and any other kind
 * returns the listener of a sync transfer.
 */
package com.garmin.health;

import java.util.function.Function;

public final class KindAdapterOrListenerFunction implements Function {
    public final int kind;

    public KindAdapterOrListenerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new DeviceInfoDto.DeviceInfoAdapter((DeviceInfoDto) obj);
            default:
                return ((AbstractSyncTransfer) obj).getListener();
        }
    }
}
