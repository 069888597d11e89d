/*
 * Consumer that calls onConnected on each NotificationData3 passed to it; StopConsumer is its
 * onDisconnected counterpart.
 */
package com.garmin.android.gncs;

import com.garmin.health.NotificationData3;

import java.util.function.Consumer;

public final class StartConsumer implements Consumer<NotificationData3> {
    @Override
    public final void accept(NotificationData3 notificationDataProvider) {
        notificationDataProvider.onConnected();
    }
}
