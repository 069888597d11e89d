/*
 * Callback invoked with each CallbackEvent as it is delivered.
 */
package com.garmin.health;

public interface EventCallback7 {
   void onEvent(CallbackEvent event);
}
