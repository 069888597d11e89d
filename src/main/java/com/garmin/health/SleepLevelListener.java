/*
 * Single-method listener that receives each SleepLevelMessage through onSleepLevel.
 */
package com.garmin.health;

public interface SleepLevelListener {
  void onSleepLevel(SleepLevelMessage message);
}
