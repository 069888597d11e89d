/*
 * Callback invoked with each CallbackEvent as it is delivered.
 */
package com.garmin.health;

public interface CallbackEventCallback {
   void onEvent(CallbackEvent event);
}
