/*
 * Callback contract with a single method that receives a DeviceRecord as its result.
 */
package com.garmin.health;

public interface MessageCallback2 {

  void onResult(DeviceRecord deviceRecord);
}
