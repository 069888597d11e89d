/*
 * Accepts a notification only when checkStrings is true and its category is known and not
 * INCOMING_CALL.
 */
package com.garmin.health

import com.garmin.android.gncs.NotificationInfo

class IncomingCallFilter : NotificationHandler() {
    override fun accepts(notification: NotificationInfo, checkStrings: Boolean): Boolean =
            checkStrings && notification.category?.let { it != NotificationInfo.Category.INCOMING_CALL } ?: false
}
