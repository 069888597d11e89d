/*
 * Accepts only non-summary notifications whose group key is "MissedCallNotifier", setting their
 * category to MISSED_CALL as a side effect; the disabled flag is ignored.
 */
package com.garmin.health

import com.garmin.android.gncs.NotificationInfo

class MissedCallNotificationHandler : NotificationHandler() {

    override fun accepts(ni: NotificationInfo, disabled: Boolean): Boolean {
        return if (!ni.isGroupSummary && ni.groupKey == "MissedCallNotifier") {
            ni.category = NotificationInfo.Category.MISSED_CALL
            true
        } else {
            false
        }
    }
}
