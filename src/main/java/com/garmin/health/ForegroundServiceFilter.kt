/*
 * Accepts a notification only when checkAppName is true and its flags lack
 * FLAG_FOREGROUND_SERVICE; when checkAppName is false, every notification is rejected.
 */
package com.garmin.health

import android.app.Notification
import com.garmin.android.gncs.NotificationInfo

internal class ForegroundServiceFilter: NotificationHandler() {

    override fun accepts(ni: NotificationInfo, checkAppName: Boolean): Boolean {
        return if(checkAppName){
            if (ni.flags and Notification.FLAG_FOREGROUND_SERVICE == 0)
                true
            else {
                "DoNotSendIfForegroundServiceAppHandler: not sending notification for package [${ni.sourceId}] -> foreground service flag set"
                false
            }
        }else {
            false
        }
    }
}
