/*
 * Single-method listener that receives each ReadingMesg through onReading.
 */
package com.garmin.health;

public interface ReadingListener {
  void onReading(ReadingMesg message);
}
