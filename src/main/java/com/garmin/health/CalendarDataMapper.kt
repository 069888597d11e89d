/*
 * Data mapper for calendar apps: a reminder posted again for the same event (a snoozed or repeated
 * alert) alerts the device again instead of arriving as a silent update.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

class CalendarDataMapper : GenericNotificationMapper() {

    override fun mapStatus(ni: NotificationInfo, extras: Bundle?, existing: NotificationInfo?) {
        super.mapStatus(ni, extras, existing)
        if (ni.status == NotificationInfo.Status.UPDATED) {
            ni.status = NotificationInfo.Status.NEW
        }
    }
}
