/*
 * When its broadcast arrives, cancels the access-required system notification and, if a listener
 * configuration with an app callback exists, calls that callback's requestPermissions, so access is not asked for again.
 */
package com.garmin.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.health.SystemNotificationUtil

class DoNotAskPermissionAgainReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        SystemNotificationUtil.cancelAccessRequiredNotification(context.applicationContext)
        val config = GNCSListenerService.getConfig()
        config?.appCallback?.requestPermissions()
    }
}
