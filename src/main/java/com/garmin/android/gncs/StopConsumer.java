/*
 * Consumer that calls onDisconnected on each NotificationData3 passed to it; StartConsumer is its
 * onConnected counterpart.
 */
package com.garmin.android.gncs;

import com.garmin.health.NotificationData3;

import java.util.function.Consumer;

public final class StopConsumer implements Consumer<NotificationData3> {
    @Override
    public final void accept(NotificationData3 notificationDataProvider) {
        notificationDataProvider.onDisconnected();
    }
}
