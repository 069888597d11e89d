/*
 * Told when Android's notification listener service connects to the app and when it disconnects;
 * GNCSListenerService hands its registered callbacks to each module, which calls them.
 */
package com.garmin.health;

public interface ListenerServiceLifecycleCallback {
    void onConnected();

    void onDisconnected();
}
