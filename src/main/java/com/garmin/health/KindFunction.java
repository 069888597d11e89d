/*
 * Maps its input either to a device-profile result, for kind 0, or to the ordinal of a
 * SupportedCapability boxed as an Integer, for any other kind.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.internal.SupportedCapability;

import java.util.function.Function;

public final class KindFunction implements Function {
    public final int kind;

    public KindFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DevicePairingManager.mapDeviceProfile((DeviceProfile) obj);
            default:
                // The ordinal follows enum declaration order, so reordering the
                // SupportedCapability constants changes these values.
                return Integer.valueOf(((SupportedCapability) obj).ordinal());
        }
    }
}
