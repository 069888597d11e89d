/*
 * Single-method callback that receives a RespirationRateWakeAverageMessage result.
 */
package com.garmin.health;

public interface RespirationRateWakeAverageCallback {
  void onResult(RespirationRateWakeAverageMessage message);
}
