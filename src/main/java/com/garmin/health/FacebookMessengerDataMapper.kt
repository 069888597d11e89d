/*
 * Overrides the status mapping of GenericNotificationMapper for one messaging app and defers to
 * the base mapping in every other case.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo
import com.garmin.health.GncsLog.logInfo

/**
 * Treats an incoming notification whose previous state was REMOVED as a new one.
 */
class FacebookMessengerDataMapper : GenericNotificationMapper() {
    override fun mapStatus(ni: NotificationInfo, extras: Bundle?, lastUser: NotificationInfo?) {
        // A null lastUser fails this comparison and falls through to the base mapping; a match
        // skips the base mapping entirely and restamps the timestamp with the current time.
        if (NotificationInfo.Status.REMOVED == lastUser?.status) {
            ni.status = NotificationInfo.Status.NEW
            logInfo("${LOG_PREFIX}mapStatus -> shouldSendToDevice incoming set to NEW, incoming type ${ni.category.name}")
            ni.timestamp = System.currentTimeMillis()
            return
        }
        super.mapStatus(ni, extras, lastUser)
    }

    companion object {
        private const val LOG_PREFIX = "FacebookMessengerDataMapper: "
    }
}
