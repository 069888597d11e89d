/*
 * Applies one of two lookups on the captured target. Kind 0 passes a String array of permissions
 * to the device manager's permission request. Other kinds check a Long id against the database
 * through the transfer object.
 */
package com.garmin.health;

import java.util.function.Function;

public final class KindPermissionOrDatabaseFunction implements Function {
    public final int kind;
    public final Object target;

    public KindPermissionOrDatabaseFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AbstractDeviceManagerDelegate.requestPermissions((AbstractDeviceManagerDelegate) this.target, (String[]) obj);
            default:
                return DevicePairingManager.isDeviceInDatabase((PairedDeviceDatabase) this.target, (Long) obj);
        }
    }
}
