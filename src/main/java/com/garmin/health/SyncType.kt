/*
 * How a sync looked to the user, as the analytics events report it in SyncInfo: silent, shown to
 * the user, or automatic. The reported text is the constant's name.
 */
package com.garmin.health

enum class SyncType {
    SILENT,
    USER_VISIBLE,
    AUTOMATIC;

    val syncType: String
        get() = name
}
