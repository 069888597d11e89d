/*
 * Callback interface with one method that receives each DeviceEvent.
 */
package com.garmin.health;

public interface DeviceEventMesgListener {
   void onEvent(DeviceEvent event);
}
