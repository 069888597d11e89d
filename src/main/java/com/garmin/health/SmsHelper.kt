/*
 * Sends SMS text on the app's behalf and finds installed apps that can act as SMS clients. sendSms
 * validates its input before handing off to SmsSender. getSmsPermissionApps filters installed
 * packages through hasSmsPermissions.
 */
@file:JvmName("SmsHelper")

package com.garmin.health

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Telephony
import androidx.core.content.ContextCompat

private const val MIN_NUMBER_LENGTH = 3

internal fun sendSms(
    appContext: Context,
    receiverNumber: String,
    text: String
) {
    // The permission check comes first, so a missing permission always raises the notification,
    // even when the number or text would also be rejected.
    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.SEND_SMS) !=
        PackageManager.PERMISSION_GRANTED
    ) {
        GncsLog.logInfo("SmsHelper: sendSms -> missing SEND_SMS permission")
        SystemNotificationUtil.showMissingSmsPermissionNotification(appContext)
        return
    }
    // count() includes every character, so "+12" passes as three.
    if (receiverNumber.count() < MIN_NUMBER_LENGTH) { // allow relatively short numbers of 3 digits or more
        GncsLog.logInfo("SmsHelper: sendSms -> invalid receiver number")
        return
    }
    if (text.isEmpty()) {
        GncsLog.logInfo("SmsHelper: sendSms -> empty text")
        return
    }
    val smsSender = SmsSender(appContext)
    // Both intents are null, so the returned result is the only outcome this function checks.
    val result = smsSender.sendTextMessage(
        receiverNumber = receiverNumber,
        textResponse = text,
        sentIntent = null,
        deliveredIntent = null
    )

    val deniedSmsResult =
        if (!result.successful &&
            result.error == 5
        ) {
            result
        } else {
            null
        }
    // A failed send with error code 5 is treated as a missing or denied SMS permission
    val missingOrDeniedPermissionResult = deniedSmsResult
    if (missingOrDeniedPermissionResult != null) {
        SystemNotificationUtil.showMissingSmsPermissionNotification(appContext)
    }
}

/**
 * If no default SMS package is set and the lookup yields null, no package name matches.
 */
internal fun isDefaultSmsApp(context: Context, packageName: String): Boolean {
    return packageName == Telephony.Sms.getDefaultSmsPackage(context.applicationContext)
}

internal fun getSmsPermissionApps(context: Context): List<String> {
    // Any exception from the package query yields an empty list instead of propagating.
    return try {
        context.applicationContext
            .packageManager
            .getInstalledPackages(PackageManager.GET_PERMISSIONS)
            .filter { pkgInfo: PackageInfo -> hasSmsPermissions(pkgInfo) }
            .map(PackageInfo::packageName)
    } catch (detectionException: Exception) {
        listOf<String>()
    }
}

private fun hasSmsPermissions(pkgInfo: PackageInfo): Boolean {
    val permissions = pkgInfo.requestedPermissions
    if (permissions.isNullOrEmpty()) {
        return false
    }
    var receiveMms = false
    var receiveSms = false
    var readSms = false
    // A package qualifies only if it requests all three permissions. For example, a package
    // requesting only RECEIVE_SMS and READ_SMS is rejected. The loop stops early once all three
    // have been seen.
    for (permission in permissions) {
        if (!receiveMms && Manifest.permission.RECEIVE_MMS == permission) {
            receiveMms = true
        }
        if (!receiveSms && Manifest.permission.RECEIVE_SMS == permission) {
            receiveSms = true
        }
        if (!readSms && Manifest.permission.READ_SMS == permission) {
            readSms = true
        }
        if (receiveMms && receiveSms && readSms) {
            break
        }
    }
    return receiveMms && receiveSms && readSms
}
