/*
 * Extension functions that let a Device manage its companion-device association, each building a
 * CompanionPairing around the given activity context and acting on the device's address.
 */
package com.garmin.health

import android.content.Context

public object CompanionDeviceUtil {
    @JvmStatic
    public fun Device.associateAsCompanionDevice(activityContext: Context): Boolean {
        // The permissions flag is read from ConfigurationManager at call time, not captured
        // earlier.
        return CompanionPairing { activityContext }.pairCompanionDevice(address(), ConfigurationManager.partnerAppHandlesPermissions)
    }

    @JvmStatic
    public fun Device.isAssociatedAsCompanionDevice(activityContext: Context): Boolean {
        return CompanionPairing { activityContext }.isCompanionDevice(address())
    }

    @JvmStatic
    public fun Device.removeCompanionDeviceAssociation(activityContext: Context): Boolean {
        return CompanionPairing { activityContext }.unpairCompanionDevice(address())
    }
}
