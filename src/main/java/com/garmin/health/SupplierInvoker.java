/*
 * Function0 that defers a single call: index 0 finishes the probe of a
 * BleConnectionManager.ProbeSession target, and any other index reads a LoggingDevice target's
 * capability through DeviceSyncManager.
 */
package com.garmin.health;

public final class SupplierInvoker implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final Object target;

    public SupplierInvoker(Object obj, int i) {
        caseIndex = i;
        target = obj;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return BleConnectionManager.ProbeSession.finishProbeOf((BleConnectionManager.ProbeSession) target);
            default:
                return DeviceSyncManager.getDeviceCapability((LoggingDevice) target);
        }
    }
}
