/*
 * Consumer that calls onDisconnected on each ListenerServiceLifecycleCallback passed to it; StartConsumer is its
 * onConnected counterpart.
 */
package com.garmin.android.gncs;

import com.garmin.health.ListenerServiceLifecycleCallback;

import java.util.function.Consumer;

public final class StopConsumer implements Consumer<ListenerServiceLifecycleCallback> {
    @Override
    public final void accept(ListenerServiceLifecycleCallback notificationDataProvider) {
        notificationDataProvider.onDisconnected();
    }
}
