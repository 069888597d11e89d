/*
 * Resolves a device session id string to its Device2.
 */
package com.garmin.health;

public interface DeviceLookup {
  Device2 findDevice(String deviceSessionId);
}
