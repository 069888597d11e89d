/*
 * Single-method callback that receives a RunningDynamicsProfile status.
 */
package com.garmin.health;

public interface RunningDynamicsProfileCallback {
  void onStatus(RunningDynamicsProfile profile);
}
