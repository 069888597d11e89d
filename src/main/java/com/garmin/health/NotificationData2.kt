/*
 * Groups a primary notification, an optional secondary one, extras and two separate action lists
 * into one immutable carrier.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

internal class NotificationData2(
    val notificationInfo: NotificationInfo,
    val secondaryInfo: NotificationInfo?,
    val extras: Bundle?,
    val actions: List<GNCSNotificationAction>,
    val wearableActions: List<GNCSNotificationAction>
)
