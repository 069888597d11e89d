/*
 * Platform lookups that return an empty string rather than null or a thrown error, plus a
 * converter from a major.minor.patch string to one comparable int. For example, "1.2.3-beta" drops
 * its tag and becomes 0x10203, which is 66051. A blank string or "0.0.0" maps to Int.MAX_VALUE.
 */
package com.garmin.health

import android.content.Context
import android.provider.Telephony
import android.telecom.TelecomManager

fun getDefaultSmsPackage(context: Context): String {
    // Any Throwable, including a permission failure, yields an empty string, as does a null
    // result.
    return try {
        Telephony.Sms.getDefaultSmsPackage(context.applicationContext) ?: ""
    } catch (e: Throwable) {
        ""
    }
}

fun getDefaultDialerPackage(context: Context): String {
    return try {
        // A missing TelecomManager service or an unset default dialer also ends in an empty
        // string.
        androidx.core.content.ContextCompat.getSystemService(context, TelecomManager::class.java)
            ?.defaultDialerPackage ?: ""
    } catch (e: Throwable) {
        ""
    }
}

/**
 * Converts a semantic version into an int, according to the following scheme:<br>
 * [major version] * 0x10000 ([ushort] max)<br>
 * [minor version] * 0x100 ([byte] max)<br>
 * [patch version] ([byte] max)
 */
fun versionCode(semanticVersion: String): Int {
    // blank or unset versions map to MAX
    if (semanticVersion.isBlank() || semanticVersion == "0.0.0") return Int.MAX_VALUE
    // drop tag
    val version = semanticVersion.substringBefore('-')
    // parse int
    val list = version.split('.').map { it.toInt() }
    // concatenate
    return list[0].shl(16) or list[1].shl(8) or list[2]
}
