/*
 * Produces a value from a captured object on demand, with kind choosing among six lookups. They
 * return sync listeners, a subscriber built from a Set, the service initialization state, an
 * activity context, the pairing-flow state, or the device list.
 */
package com.garmin.health;

import android.content.Context;

import java.util.Set;
import java.util.function.Supplier;

public final class KindSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public KindSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((AbstractDeviceManagerDelegate) this.target).getSyncListeners();
            case 1:
                return UsbSyncSession.CompositeSyncTransfer.mapKinds((Set) this.target);
            case 2:
                return AbstractGarminHealthService.isServiceInitialized((RemoteGHService) this.target);
            case 3:
                return (Context) this.target;
            case 4:
                return ((kotlin.jvm.functions.Function1) this.target).invoke(null);
            // Kind 5 and every unlisted kind list devices, so for them the target must be a
            // DeviceSyncManager.
            default:
                return DeviceSyncManager.listDevices((DeviceSyncManager) this.target);
        }
    }
}
