/*
 * App handler for packages whose notifications are never sent to the device, whatever the
 * settings decided.
 */
package com.garmin.health

import com.garmin.android.gncs.NotificationInfo

class DoNotSendAppHandler : NotificationHandler() {

    override fun accepts(ni: NotificationInfo, filtered: Boolean): Boolean {
        GncsLog.logInfo("DoNotSendAppHandler: not sending notification for package [${ni.sourceId}]")
        return false
    }
}
