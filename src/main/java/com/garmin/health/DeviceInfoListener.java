/*
 * Single-method listener that receives each DeviceInfoMessage through onDeviceInfo.
 */
package com.garmin.health;

public interface DeviceInfoListener {
  void onDeviceInfo(DeviceInfoMessage message);
}
