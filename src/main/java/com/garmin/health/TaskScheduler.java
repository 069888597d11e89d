/*
 * Contract for work keyed by MAC address string: enqueue returns a ChannelScanner, and cancel,
 * reschedule (given milliseconds) and isPending each take the same address.
 */
package com.garmin.health;

import android.content.Context;

import java.util.function.Consumer;

public interface TaskScheduler {
    ChannelScanner enqueue(Context context, Callbacks callback, String mac,
                           long timeoutMillis, Consumer<Boolean> closeListener,
                           TaskScheduler caller);
    void cancel(String mac);
    void reschedule(String mac, long millis);
    boolean isPending(String mac);
}
