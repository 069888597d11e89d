/*
 * Filters notifications: all pass when filters are bypassed, otherwise only those with flag value
 * 2 set and progress below 1.
 */
package com.garmin.health

import com.garmin.android.gncs.NotificationInfo

/**
 * Prevent ongoing + high priority apps
 */
class OngoingPriorityNotificationHandler : NotificationHandler() {
    override fun accepts(ni: NotificationInfo, bypassFilters: Boolean): Boolean {
        if (bypassFilters) {
            return true
        }

        // Example: flags 3 with progress 0 passes; flags 1, or progress 1, returns false.
        if ((ni.flags and 2) != 0 && ni.progress < 1) {
            "SendUnlessOngoingAndHighPriorityAppHandler: sending notification for package [${ni.sourceId}] -> ongoing flag set, and not high priority"
            return true
        }
        return false
    }
}
