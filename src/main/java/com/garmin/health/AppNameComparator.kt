/*
 * Orders app entries by display name. Both arguments are cast to InstalledAppInfo, so any other type
 * throws ClassCastException.
 */
package com.garmin.health

internal class AppNameComparator : Comparator<Any> {
    override fun compare(appInfoOne: Any, appInfoTwo: Any): Int {
        return compareValues((appInfoOne as InstalledAppInfo).displayName, (appInfoTwo as InstalledAppInfo).displayName)
    }
}
