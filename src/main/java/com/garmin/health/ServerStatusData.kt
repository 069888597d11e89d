/*
 * Holds maintenance card and banner messages and whether each can be dismissed; all fields default
 * to empty or false.
 */
package com.garmin.health

data class ServerStatusData(
    val maintenanceCardMessage: String = "",
    val maintenanceBannerMessage: String = "",
    val cardDismissible: Boolean = false,
    val bannerDismissible: Boolean = false,
)
