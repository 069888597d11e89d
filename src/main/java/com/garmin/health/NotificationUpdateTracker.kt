/*
 * Remembers the previous notification update and marks a new one UPDATED when isSameAs(previous,
 * false) holds. The status is set after the base handler runs, so that handler sees the old
 * status.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

class NotificationUpdateTracker : GenericNotificationMapper() {

    private var lastNotification: NotificationInfo? = null

    override fun mapStatus(notification: NotificationInfo, description: Bundle?, original: NotificationInfo?) {
        super.mapStatus(notification, description, original)
        if (notification.isSameAs(lastNotification, false)) {
            notification.status = NotificationInfo.Status.UPDATED
        }
        lastNotification = notification
    }
}
