/*
 * Immutable settings for a notification shown during a background transfer, with progress display
 * off by default.
 */
package com.garmin.health

data class BackgroundTransferNotification(
        val notificationTitle:String,
        val notificationMessage:String,
        val notificationIcon: Int,
        val notificationChannelName: String,
        val notificationShowProgress: Boolean = false
)
