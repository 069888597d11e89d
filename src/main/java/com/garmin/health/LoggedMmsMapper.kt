/*
 * Handles MMS notifications with the inherited NotificationHandler behavior, overriding only media
 * population so that whatever useLargeIcon value a caller passes is replaced before the parent
 * runs.
 */
package com.garmin.health

import android.content.Context
import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

internal class LoggedMmsMapper : GenericNotificationMapper() {
    /**
     * Always passes `true` as the large-icon flag to the parent implementation.
     */
    override fun applyBundle(
        context: Context,
        notificationInfo: NotificationInfo,
        extras: Bundle?,
        useLargeIcon: Boolean
    ) {
        super.applyBundle(context, notificationInfo, extras, true)
    }

    companion object {
        const val TAG = "MMS# IgnoreLargeIconMMSDataMapper: "
    }
}
