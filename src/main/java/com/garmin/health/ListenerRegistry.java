/*
 * Declares adding and removing listener callbacks, storing serialised values by key, and fetching
 * a listener handle by key.
 */
package com.garmin.health;

public interface ListenerRegistry {
     void register(AuthRegistry.AuthListener callback);

     void unregister(AuthRegistry.AuthListener callback);

     void putValue(String key, String serialisedValue);

     PairingKeys getListenerHandle(String key);
}
