/*
 * Applies one of two lookups on the captured target. Kind 0 passes a String array of permissions
 * to the device manager's permission request. Other kinds check a Long id against the database
 * through the transfer object.
 */
package com.garmin.health;

import java.util.function.Function;

public final class KindFunction2 implements Function {
    public final int kind;
    public final Object target;

    public KindFunction2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AbstractDeviceManager2.requestPermissions((AbstractDeviceManager2) this.target, (String[]) obj);
            default:
                return DevicePairingManager.isDeviceInDatabase((DeviceFileTransfer2) this.target, (Long) obj);
        }
    }
}
