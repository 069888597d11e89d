/*
 * Callback interface that receives each track state update as a TrackStateInfo.
 */
package com.garmin.health;

public interface TrackStateListener {
  void onTrackState(TrackStateInfo trackStateInfo);
}
