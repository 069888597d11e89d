/*
 * Carries out an action the watch requested for a notification of a registered package, through
 * the listener service's action handling.
 */
package com.garmin.health

import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.NotificationInfo

open class PackageActionHandler {

    open fun performAction(service: GNCSListenerService, notification: NotificationInfo, actionId: Int, message: String?) {
        service.performAndroidAction(notification, actionId, message)
    }
}
