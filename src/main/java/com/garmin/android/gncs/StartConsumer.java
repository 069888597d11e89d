/*
 * Consumer that calls onConnected on each ListenerServiceLifecycleCallback passed to it; StopConsumer is its
 * onDisconnected counterpart.
 */
package com.garmin.android.gncs;

import com.garmin.health.ListenerServiceLifecycleCallback;

import java.util.function.Consumer;

public final class StartConsumer implements Consumer<ListenerServiceLifecycleCallback> {
    @Override
    public final void accept(ListenerServiceLifecycleCallback notificationDataProvider) {
        notificationDataProvider.onConnected();
    }
}
