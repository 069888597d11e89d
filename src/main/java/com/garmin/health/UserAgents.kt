/*
 * Builds request-identification strings from the app's package name, versionName and device build
 * properties. buildUserAgent joins five fields separated by "; ", and getAppIdentifier yields a
 * code-platform-version string. For package com.example.app, version 1.2 and no partner, the user
 * agent starts "com.example.app/1.2; ; ".
 */
package com.garmin.health

import android.content.Context
import android.os.Build
import android.text.TextUtils

/**
 * Use to get string to pass as user agent to rest infrastructure
 */
internal object UserAgents {
  @JvmStatic
  fun buildUserAgent(context: Context, partnerIdentifier: String? = null, partnerAppId: String? = null): String {
    val sb = StringBuilder()
    val applicationContext = context.applicationContext
    val packageName = applicationContext.packageName
    val packageInfo = applicationContext.packageManager.getPackageInfo(packageName, 0)
    val appVersion = packageInfo?.versionName ?: ""
    sb.append(packageName)
    sb.append('/')
    sb.append(appVersion)
    sb.append("; ")
    // Partner data is written only when both values are non-empty. The following "; " is always
    // added, so the field count stays the same.
    if (!TextUtils.isEmpty(partnerIdentifier) && !TextUtils.isEmpty(partnerAppId)) {
      sb.append(partnerIdentifier)
      sb.append('/')
      sb.append(partnerAppId)
    }
    sb.append("; ")
    sb.append(stripUnsafeChars(Build.MANUFACTURER)).append('/')
    sb.append(stripUnsafeChars(Build.MODEL)).append('/')
    sb.append(stripUnsafeChars(Build.BRAND)).append("; Android/").append(Build.VERSION.SDK_INT).append("; ")
    // Removes non-ASCII characters from the platform http.agent property. If the property is
    // absent, the last field is empty.
    sb.append(System.getProperty("http.agent")?.replace("[^\\p{ASCII}]".toRegex(), "") ?: "")
    return sb.toString()
  }

  /**
   * Removes '/' and ';', the format's own separators, from build strings, so "A/B;C" becomes
   * "ABC".
   */
  private fun stripUnsafeChars(str: String): String {
    val sb = StringBuilder()
    for (idx in 0 until str.length) {
      val d = str[idx]
      if ("/;".indexOf(d) < 0)
        sb.append(d)
    }
    return sb.toString()
  }

  @JvmStatic
  fun getAppIdentifier(context: Context): String {
    val applicationContext = context.applicationContext
    val packageName = applicationContext.packageName
    // Known packages map to their short code, so code GCM with version 4.5 gives
    // "GCM-Android-4.5". Unknown packages use the package name itself.
    val packageCode = PACKAGE_CODES[packageName] ?: packageName
    val appVersion = applicationContext.packageManager.getPackageInfo(packageName, 0)?.versionName ?: ""
    return "$packageCode-Android-$appVersion"
  }

  private val PACKAGE_CODES = mapOf(
    "com.garmin.android.apps.connectmobile" to "GCM",
    "com.garmin.connectiq" to "CIQ",
    "com.garmin.android.apps.golf" to "GOLF",
    "com.garmin.android.apps.dive" to "DIVE",
    "com.garmin.android.apps.vivokid" to "JR",
    "com.garmin.android.apps.explore" to "EXPL",
    "com.garmin.apps.xero" to "XERO",
    "com.garmin.android.apps.variamobile" to "VARIA",
    "com.garmin.racingcoach" to "RacingCoach"
  )
}
