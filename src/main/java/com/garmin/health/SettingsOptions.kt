/*
 * Immutable trio of setting flags; only weatherAlerts defaults to off.
 */
package com.garmin.health

data class SettingsOptions(
    val weatherConditions: Boolean = true,
    val weatherAlerts: Boolean = false,
    val autoUpload: Boolean = true,
)
