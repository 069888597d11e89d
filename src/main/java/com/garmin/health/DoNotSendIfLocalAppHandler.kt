/*
 * Accepts a notification only when it comes from a local app and lacks the FLAG_LOCAL_ONLY bit;
 * notifications from other apps are always refused.
 */
package com.garmin.health

import android.app.Notification
import com.garmin.android.gncs.NotificationInfo

class DoNotSendIfLocalAppHandler : NotificationHandler() {
    override fun accepts(ni: NotificationInfo, isLocalApp: Boolean): Boolean {
        return if (isLocalApp) {
            // Bit test where a zero result means the local-only bit is clear.
            if ((ni.flags and Notification.FLAG_LOCAL_ONLY) == 0) {
                true
            } else {
                "DoNotSendIfLocalAppHandler: not sending notification for package [" + ni.sourceId +
                  "] -> local only flag set"
                false
            }
        } else false
    }
}
