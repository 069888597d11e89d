/*
 * Post-processes a notification after the base mapper has set its status, raising its progress or
 * promoting its status to NEW under fixed rules. Each rule edits ni in place, so later rules see
 * earlier changes.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

class NotificationStateAdjuster : GenericNotificationMapper() {

    override fun mapStatus(
        ni: NotificationInfo,
        bundle: Bundle?,
        existing: NotificationInfo?
    ) {
        // Runs first so the adjustments below override whatever the base handler set.
        super.mapStatus(ni, bundle, existing)

        // Notifications with flag bit 2 set get a progress of at least 1
        if ((ni.flags and 2) != 0 && ni.progress < 1) {
            ni.progress = 1
        }
        // Silent call notifications are delivered as new
        if (ni.extraText == "call" && ni.status == NotificationInfo.Status.NEW_SILENT) {
            ni.status = NotificationInfo.Status.NEW
        }
        // LINE sticker notifications outside group summaries are delivered as new
        if (!ni.isGroupSummary) bundle?.takeIf { it.containsKey("line.sticker.id") }?.run {
            ni.status = NotificationInfo.Status.NEW
        }
    }
}
