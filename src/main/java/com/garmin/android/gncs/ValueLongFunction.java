/*
 * Adapts SmartNotificationsModule.getNotificationTime to a ToLongFunction, so any
 * NotificationData2 can be mapped to its time as a long.
 */
package com.garmin.android.gncs;

import com.garmin.health.NotificationData2;

import java.util.function.ToLongFunction;

public final class ValueLongFunction implements ToLongFunction<NotificationData2> {
    @Override
    public final long applyAsLong(NotificationData2 item) {
        return SmartNotificationsModule.getNotificationTime(item);
    }
}
