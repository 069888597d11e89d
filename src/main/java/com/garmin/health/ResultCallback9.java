/*
 * Single-method callback that receives a RespirationRateWakeAverageMessage result.
 */
package com.garmin.health;

public interface ResultCallback9 {
  void onResult(RespirationRateWakeAverageMessage message);
}
