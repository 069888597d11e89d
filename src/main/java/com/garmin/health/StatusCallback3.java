/*
 * Single-method callback that receives a RunningDynamicsProfile status.
 */
package com.garmin.health;

public interface StatusCallback3 {
  void onStatus(RunningDynamicsProfile profile);
}
