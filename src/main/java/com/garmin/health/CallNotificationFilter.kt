/*
 * Accepts a notification only when its category is a missed or an incoming call; the seed flag is
 * ignored.
 */
package com.garmin.health

import com.garmin.android.gncs.NotificationInfo

class CallNotificationFilter : NotificationHandler() {

    override fun accepts(ni: NotificationInfo, seedMsg: Boolean): Boolean {
        return ni.category == NotificationInfo.Category.MISSED_CALL || ni.category == NotificationInfo.Category.INCOMING_CALL
    }
}
