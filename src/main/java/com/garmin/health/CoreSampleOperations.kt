/*
 * Lets only the com.garmin.coresample app delete stored notifications by package name, running the
 * removal on the IO dispatcher.
 */
package com.garmin.health

import android.content.Context
import com.garmin.android.gncs.persistence.NotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoreSampleOperations(ctx: Context) {


    init {
        val expected = "com.garmin.coresample"
        val packageName = ctx.packageName
        // Any other package fails at construction with a RuntimeException.
        if (packageName != expected) {
            throw RuntimeException("[" + packageName + "] not allowed to use 'CoreSampleOperations'")
        }
    }

    suspend fun deleteNotifsByPackageName(packageName: String) {
        withContext(Dispatchers.IO) {
            GncsLog.logInfo("CoreSampleOperations.deleteNotifsByPackageName -> $packageName")
            NotificationRepository.deleteNotificationsByPackage(packageName)
        }
    }

}
