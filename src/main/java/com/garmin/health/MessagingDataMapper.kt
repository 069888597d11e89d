/*
 * Data mapper for mail and chat apps that post one notification per message under a group
 * summary: the summary itself arrives silently, so only the message notifications alert.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

class MessagingDataMapper : GenericNotificationMapper() {

    override fun mapStatus(ni: NotificationInfo, extras: Bundle?, existing: NotificationInfo?) {
        super.mapStatus(ni, extras, existing)
        if (ni.isGroupSummary && ni.status == NotificationInfo.Status.NEW) {
            ni.status = NotificationInfo.Status.NEW_SILENT
        }
    }
}
