/*
 * Orders app entries by display name. Both arguments are cast to AppInfo2, so any other type
 * throws ClassCastException.
 */
package com.garmin.health

internal class AppNameComparator : Comparator<Any> {
    override fun compare(appInfoOne: Any, appInfoTwo: Any): Int {
        return compareValues((appInfoOne as AppInfo2).displayName, (appInfoTwo as AppInfo2).displayName)
    }
}
