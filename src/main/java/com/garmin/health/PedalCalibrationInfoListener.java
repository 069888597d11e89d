/*
 * Single callback that receives a RallyX10CalInfoMessage event.
 */
package com.garmin.health;

public interface PedalCalibrationInfoListener {
   void onSyncEvent(RallyX10CalInfoMessage message);
}
