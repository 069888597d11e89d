/*
 * Marks a companion-device association request with the watch device profile by passing the
 * platform role string.
 */
package com.garmin.health;

import android.companion.AssociationRequest;

public final class CompanionProfileConfigurer {
    public static void setWatchProfile(AssociationRequest.Builder builder) {
        builder.setDeviceProfile("android.app.role.COMPANION_DEVICE_WATCH");
    }
}
