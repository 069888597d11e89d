/*
 * Marks a repeat of the last tracked ongoing notification as UPDATED, and only when that repeat
 * has no extra text and some title, subtitle or content.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

class NotificationUpdateHandler : GenericNotificationMapper() {
    /**
     * Holds the most recent ongoing notification that had no extra text. Notifications that are
     * skipped leave it unchanged.
     */
    private var lastNotification: NotificationInfo? = null

    override fun mapStatus(
        notification: NotificationInfo,
        context: Bundle?,
        activeNotification: NotificationInfo?,
    ) {
        super.mapStatus(notification, context, activeNotification)
        // Only ongoing notifications without extra text are tracked.
        if (notification.extraText != null || !notification.isOngoing) {
            return
        }
        // A notification whose title, subtitle and content are all empty is never marked, even if
        // it matches.
        if (!(
                notification.title.isNullOrEmpty() &&
                    notification.subtitle.isNullOrEmpty() &&
                    notification.content.isNullOrEmpty()
                ) &&
            notification.isSameAs(lastNotification, false)
        ) {
            notification.status = NotificationInfo.Status.UPDATED
        }
        // Replaced even when the status was not changed, so the next call is compared with this
        // notification.
        lastNotification = notification
    }
}
