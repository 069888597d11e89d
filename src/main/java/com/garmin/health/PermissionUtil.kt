/*
 * Reads a permission name from the app's manifest meta-data and asks, by broadcast, for telephony
 * and SMS permissions not yet granted. The broadcast's action is the package name, a slash and
 * NOTIFICATION_ACTION, and it carries the missing names under PERMISSIONS_NEEDED_EXTRA.
 */
package com.garmin.health

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {

    @JvmField
    val PERMISSIONS_NEEDED_EXTRA: String =
        "com.garmin.android.gncs.PERMISSIONS_NEEDED"

    @JvmStatic
    fun getBroadcastPermission(context: Context): String =
        try {
            val appContext: Context = context.applicationContext
            val pi: ApplicationInfo = appContext.packageManager.getApplicationInfo(
                appContext.packageName,
                PackageManager.GET_META_DATA
            )
            // If the app declares no meta-data, metaData is null and the failed call lands in the
            // catch, which returns an empty string.
            val perm: String? = pi.metaData.getString("com.garmin.android.gncs.permission")
            // A missing key also yields an empty string, without logging.
            perm?.also {
                GncsLog.logInfo("PermissionUtil.getBroadcastPermission -> using perm '$it'")
            } ?: ""
        } catch (e: Exception) {
            GncsLog.logError("PermissionUtil.getBroadcastPermission", e)
            ""
        }

    @JvmStatic
    fun getNotificationComponent(context: Context): String =
        "${context.applicationContext.packageName}/$NOTIFICATION_ACTION"

    @JvmStatic
    fun requestMissingPermissions(appContext: Context) {
        val missing = ArrayList<String>()

        fun add(perm: String) {
            if (ContextCompat.checkSelfPermission(appContext, perm) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                missing.add(perm)
            }
        }

        add(Manifest.permission.READ_PHONE_STATE)
        add(Manifest.permission.CALL_PHONE)
        add(Manifest.permission.READ_CALL_LOG)
        add(Manifest.permission.ANSWER_PHONE_CALLS)
        add(Manifest.permission.SEND_SMS)

        // Nothing is sent when all five are granted; otherwise only the ungranted ones are listed,
        // e.g. SEND_SMS alone.
        if (missing.isEmpty()) return

        Intent(getNotificationComponent(appContext)).also { intent ->
            intent.putStringArrayListExtra(PERMISSIONS_NEEDED_EXTRA, missing)
            appContext.sendBroadcast(intent)
        }
    }

    private const val NOTIFICATION_ACTION =
        "com.garmin.android.gncs.NOTIFICATION_REQUIRES_PERMISSION"
}
