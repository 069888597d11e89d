/*
 * Declares adding and removing listener callbacks, storing serialised values by key, and fetching
 * a listener handle by key.
 */
package com.garmin.health;

public interface ListenerRegistry {
     void register(ListenerSource.ListenerCallback callback);

     void unregister(ListenerSource.ListenerCallback callback);

     void putValue(String key, String serialisedValue);

     ListenerHandle getListenerHandle(String key);
}
