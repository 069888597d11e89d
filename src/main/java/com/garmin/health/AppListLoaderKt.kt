/*
 * Builds the sorted list of apps that have a launcher activity. The public loadApps starts a
 * coroutine on the main dispatcher, runs the private loader on the IO dispatcher and passes the
 * result to onLoaded on the main thread. If loading throws, the error is logged and onLoaded is
 * never called. Each entry's label comes from ActionConverter, its icon from the package manager,
 * and its enabled flag from AppManager's disabled set.
 */
package com.garmin.health

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import com.garmin.android.gncs.ActionConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun loadApps(appContext: Context, onLoaded: (List<InstalledAppInfo>) -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            onLoaded(loadApps(appContext))
        } catch (t: Throwable) {
            GncsLog.logThrowable("AppListLoader.loadApps", t)
        }
    }
}

private suspend fun loadApps(appContext: Context): List<InstalledAppInfo> {
    return withContext(Dispatchers.IO) {
        var config: SmartNotificationsConfig? = null
        // A failure to get the config is ignored, and then no package counts as remotely disabled.
        try {
            config = SmartNotificationsConfig.getInstance()
        } catch (ignore: Exception) {
        }
        // Tracks packages already added, so a package with several launcher activities gives one
        // entry.
        val filterApps = HashSet<String>()
        val disabledApps: MutableSet<String> = HashSet()
        if (config != null) {
            config.getRemotelyDisabledPackages()?.let { disabledApps.addAll(it) }
        }
        val userDisabledApps: MutableSet<String?> = HashSet(AppManager.disabledPackages)
        val apps = ArrayList<InstalledAppInfo>()
        val launcherFilter = Intent(Intent.ACTION_MAIN)
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER)

        val pkgAppsList = appContext.packageManager.queryIntentActivities(launcherFilter, 0)
        for (ai in pkgAppsList) {
            val packageName = ai.activityInfo.packageName
            // Remotely disabled packages are left out entirely. User-disabled packages stay in the
            // list with enabled set to false.
            if (!filterApps.contains(packageName) && !disabledApps.contains(packageName)) {
                filterApps.add(packageName)
                val label = ActionConverter.getPackageDisplayName(appContext, packageName)
                val icon = getAppIcon(packageName, appContext)
                val enabled = !userDisabledApps.contains(packageName)
                val displayInfo = InstalledAppInfo(packageName, label, icon, enabled)
                apps.add(displayInfo)
            }
        }

        if (apps.size > 1) {
            apps.sortWith(AppNameComparator())
        }

        apps
    }


}

private fun getAppIcon(packageName: String, context: Context): Drawable? {
    return when (packageName) {
        // pseudo packages for phone events have no installed icon
        "com.garmin.gncs.phone.missed",
        "com.garmin.gncs.phone.incoming",
        "com.garmin.gncs.voicemail" -> null
        else -> {
            // Stays null when the package is not installed or its icon cannot be loaded, because
            // any exception is swallowed.
            var appIcon: Drawable? = null
            try {
                val packageManager = context.packageManager
                packageManager?.getPackageInfo(packageName, 0)?.applicationInfo?.let {
                    appIcon = it.loadIcon(packageManager)
                }
            } catch (ex: Exception) {
                // no icon available
            }
            appIcon
        }
    }
}
