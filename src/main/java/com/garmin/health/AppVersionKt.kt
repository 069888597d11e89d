/*
 * Reads the installed app's version code from its PackageInfo and returns it as a decimal string.
 */
package com.garmin.health

import android.content.Context
import android.os.Build

/**
 * Return the app's version code
 */
fun Context.getAppVersionCode(): String {
    val context = applicationContext
    val pm = context.packageManager
    val packageInfo = pm.getPackageInfo(context.packageName, 0)

    // From Android P the long version code is used, because it also carries the major version;
    // older releases only offer the int code.
    val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        packageInfo.versionCode.toLong()
    }

    return version.toString()
}
