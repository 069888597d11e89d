/*
 * Single-method listener that receives each DeviceMessageBase through onMesg.
 */
package com.garmin.health;

public interface RecordTimestampListener {
  void onMesg(DeviceMessageBase message);
}
