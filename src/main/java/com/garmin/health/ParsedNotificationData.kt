/*
 * Groups a primary notification, an optional secondary one, extras and two separate action lists
 * into one immutable carrier.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.gncs.NotificationInfo

class ParsedNotificationData(
    @JvmField val notificationInfo: NotificationInfo,
    @JvmField val secondaryInfo: NotificationInfo?,
    @JvmField val extras: Bundle?,
    @JvmField val actions: List<GNCSNotificationAction>,
    @JvmField val wearableActions: List<GNCSNotificationAction>
)
