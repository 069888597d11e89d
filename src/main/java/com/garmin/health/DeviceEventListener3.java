/*
 * Callback interface with one method that receives each DeviceEvent.
 */
package com.garmin.health;

public interface DeviceEventListener3 {
   void onEvent(DeviceEvent event);
}
