/*
 * Returns the result of one of two helpers. Kind 0 runs a bonding check on the captured device
 * manager for a String address. Any other kind dispatches a GarminHealthResult to the captured
 * callback through the logging proxy.
 */
package com.garmin.health;

public final class KindInvoker implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public KindInvoker(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AbstractDeviceManagerDelegate.isDeviceBonding((AbstractDeviceManagerDelegate) this.target, (String) obj);
            default:
                return GarminHealthService.LoggingDeviceProxy.dispatchResult((ICallback) this.target, (GarminHealthResult) obj);
        }
    }
}
