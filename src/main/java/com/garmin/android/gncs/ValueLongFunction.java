/*
 * Adapts SmartNotificationsModule.getNotificationTime to a ToLongFunction, so any
 * ParsedNotificationData can be mapped to its time as a long.
 */
package com.garmin.android.gncs;

import com.garmin.health.ParsedNotificationData;

import java.util.function.ToLongFunction;

public final class ValueLongFunction implements ToLongFunction<ParsedNotificationData> {
    @Override
    public final long applyAsLong(ParsedNotificationData item) {
        return SmartNotificationsModule.getNotificationTime(item);
    }
}
