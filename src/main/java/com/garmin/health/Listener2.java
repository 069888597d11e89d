/*
 * Single-method listener that receives each DeviceMessageBase through onMesg.
 */
package com.garmin.health;

public interface Listener2 {
  void onMesg(DeviceMessageBase message);
}
