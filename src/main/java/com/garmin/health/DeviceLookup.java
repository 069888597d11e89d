/*
 * Resolves a device session id string to its DeviceInfo.
 */
package com.garmin.health;

public interface DeviceLookup {
  DeviceInfo findDevice(String deviceSessionId);
}
