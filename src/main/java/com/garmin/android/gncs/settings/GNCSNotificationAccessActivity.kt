/*
 * An activity with no UI that asks the system, through the companion device manager, to grant
 * notification listener access to GNCSListenerService, and then finishes. It only makes a request
 * when the app has at least one companion association and access is not yet granted. On API 33 and
 * above the grant is checked through NotificationManager. On API 27 to 32 it is checked through
 * hasNotificationAccess. Below API 27 nothing is asked.
 */
package com.garmin.android.gncs.settings

import android.app.Activity
import android.app.NotificationManager
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.health.GncsLog

class GNCSNotificationAccessActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Names the listener service inside this app's package. The same component is used for
            // both the access check and the request.
            val componentName = ComponentName(
                applicationContext.packageName,
                GNCSListenerService::class.java.name
            )

            // With no associations, takeIf yields null and the whole request chain is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (applicationContext.getSystemService(COMPANION_DEVICE_SERVICE) as? CompanionDeviceManager)
                    ?.takeIf { it.myAssociations.isNotEmpty() }
                    ?.also { companionDeviceManager ->
                        (applicationContext.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.also {
                            if (!it.isNotificationListenerAccessGranted(componentName)) {
                                companionDeviceManager.requestNotificationAccess(componentName)
                            }
                        }
                    }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    (applicationContext.getSystemService(CompanionDeviceManager::class.java))
                        ?.takeIf { it.associations.isNotEmpty() }
                        ?.also { companionDeviceManager ->
                            if (!companionDeviceManager.hasNotificationAccess(componentName)) {
                                companionDeviceManager.requestNotificationAccess(componentName);
                            }
                        }
                }
            }
        } catch (throwable: Throwable) {
            GncsLog.logThrowable("GNCSNotificationAccessActivity.onCreate", throwable)
        }
        // Any throwable is caught above, so finish is reached on every path and the activity never
        // stays open.
        finish()
    }
}
