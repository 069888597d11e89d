/*
 * Lets the base handler process a change first, then relabels any UPDATED notification as NEW.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

class NewNotificationFilter : GenericNotificationMapper() {

    override fun mapStatus(
        notification: NotificationInfo,
        oldArgs: Bundle?,
        previous: NotificationInfo?
    ) {
        // Called first, so the base handler still sees the original UPDATED status.
        super.mapStatus(notification, oldArgs, previous)
        if (notification.status == NotificationInfo.Status.UPDATED) {
            notification.status = NotificationInfo.Status.NEW
        }
    }
}
