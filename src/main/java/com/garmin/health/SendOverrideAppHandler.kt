/*
 * Decides whether a phone notification is forwarded, checking three things in order. First, the
 * caller's bypass flag accepts it outright. Next, the package-level setting in
 * NotificationSettings is checked, then the per-category block list in SmartNotificationsConfig.
 */
package com.garmin.health

import com.garmin.android.gncs.NotificationInfo

/**
 * This handler checks whether the notification's package is enabled and then
 * applies an additional override based on settings of SmartNotificationsConfig.
 */
class SendOverrideAppHandler : NotificationHandler() {
    public override fun accepts(ni: NotificationInfo, bypassBlacklist: Boolean): Boolean {
        // The bypass short-circuits both settings checks, so neither a disabled package nor a
        // blocked category can stop a bypassed notification.
        if (bypassBlacklist) {
            // accept the notification
            return true
        }
        // check the settings from NotificationSettings to see if package is enabled
        if (!NotificationSettings.getInstance().isPackageEnabled(ni.sourceId)) {
            GncsLog.logInfo("SendOverrideAppHandler: not sending notification for disabled package [" + ni.sourceId + "]")
            return false
        }
        // ok the package is not disabled, now check for override based on type from SmartNotificationsConfig
        val snc: SmartNotificationsConfig = SmartNotificationsConfig.getInstance()
        // A category listed in SmartNotificationsConfig blocks it. Listing a category disables it;
        // it does not allow it.
        if (snc.hasNotificationType(ni.category)) { //this notification type is disabled via SmartNotificationsConfig
            GncsLog.logInfo("SendOverrideAppHandler: not sending notification for restricted type [" + ni.category + "]")
            return false
        }
        // package and type are good to go
        GncsLog.logInfo("SendOverrideAppHandler: sending notification for package [" + ni.sourceId + "]")
        // Reached only when the package is enabled and the category is not listed.
        return true
    }
}
