/*
 * Callback contract with a single method that receives a DeviceRecord as its result.
 */
package com.garmin.health;

public interface DeviceRecordListener {

  void onResult(DeviceRecord deviceRecord);
}
