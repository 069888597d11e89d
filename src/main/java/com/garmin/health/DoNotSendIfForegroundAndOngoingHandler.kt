/*
 * Filters notifications for forwarding. Everything is rejected while the user app is in the
 * background. In the foreground, a notification is dropped only if it is flagged as both a
 * foreground service and an ongoing event.
 */
package com.garmin.health

import android.app.Notification
import com.garmin.android.gncs.NotificationInfo

/**
 * Accepts a notification only while the user app is in the foreground, and rejects it even then when it is both a
 * foreground-service and an ongoing notification.
 */
class DoNotSendIfForegroundAndOngoingHandler : NotificationHandler() {

    override fun accepts(notificationInfo: NotificationInfo, userAppInForeground: Boolean): Boolean {
        val isUserAppInForeground = userAppInForeground
        if (isUserAppInForeground) {
            // Both flag bits must be set. A foreground-service notification that is not ongoing
            // still passes.
            if (notificationInfo.flags and Notification.FLAG_FOREGROUND_SERVICE != 0) {
                if (notificationInfo.flags and Notification.FLAG_ONGOING_EVENT != 0) {
                    "DoNotSendIfForegroundAndOngoingAppHandler: not sending notification for package [${notificationInfo.sourceId}]"
                    return false
                }
            }
            return true
        }
        return false
    }
}
