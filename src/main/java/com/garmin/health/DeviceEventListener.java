/*
 * Single-method listener that receives each DeviceEvent through onDeviceEvent.
 */
package com.garmin.health;

public interface DeviceEventListener {
  void onDeviceEvent(DeviceEvent event);
}
