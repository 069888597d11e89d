/*
 * Overrides GenericNotificationMapper's image step for notifications, so an image URI reaches the base
 * implementation only when ActionConverter.isValidImage accepts it.
 */
package com.garmin.health

import android.content.Context
import android.net.Uri
import com.garmin.android.gncs.ActionConverter
import com.garmin.android.gncs.NotificationInfo
import com.garmin.health.GncsLog.logInfo

class ImageValidateDataMapper : GenericNotificationMapper() {

    override fun applyUri(
        context: Context,
        notificationInfo: NotificationInfo,
        imageUri: Uri
    ) {
        logInfo("$LOG_PREFIX addImagesToMMSNotification for [${notificationInfo.packageName}] ")

        // A rejected URI is logged and the notification is left without that image.
        if (ActionConverter.isValidImage(context, imageUri)) {
            logInfo("$LOG_PREFIX  Valid Image. Adding image to [${notificationInfo.packageName}] ")
            super.applyUri(context, notificationInfo, imageUri)
        } else {
            logInfo("$LOG_PREFIX Skipping invalid Image $imageUri  ")
        }
    }

    companion object {
        const val LOG_PREFIX = "MMS# ImageValidateDataMapper: "
    }
}
