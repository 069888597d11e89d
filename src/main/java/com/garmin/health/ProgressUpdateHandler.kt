/*
 * Forwards a notification only if the caller already chose to send it and it is not a call state,
 * logging each check.
 */
package com.garmin.health

import com.garmin.android.gncs.NotificationInfo

/**
 * A push notification handler for progressUpdates.
 */
internal class ProgressUpdateHandler : NotificationHandler() {
    override fun accepts(ni: NotificationInfo, shouldSend: Boolean): Boolean {
        GncsLog.logInfo("ProgressUpdateHandler.shouldSendToDevice ->  package[${ni.sourceId}] . Notification is a progressUpdate [${ni.isCallState()}].")
        return shouldSend && !ni.isCallState()
    }
}
