/*
 * Consumer that calls start on each NotificationData3 passed to it; StopConsumer is its stop
 * counterpart.
 */
package com.garmin.android.gncs;

import com.garmin.health.NotificationData3;

import java.util.function.Consumer;

public final class StartConsumer implements Consumer<NotificationData3> {
    @Override
    public final void accept(NotificationData3 notificationDataProvider) {
        notificationDataProvider.start();
    }
}
