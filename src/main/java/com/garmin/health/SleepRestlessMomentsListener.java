/*
 * Single-method listener that receives each SleepRestlessMomentsMessage through onHrRemoval.
 */
package com.garmin.health;

public interface SleepRestlessMomentsListener {
  void onHrRemoval(SleepRestlessMomentsMessage message);
}
