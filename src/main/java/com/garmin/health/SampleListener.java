/*
 * Single-method listener that receives each SampleMesg through onSample.
 */
package com.garmin.health;

public interface SampleListener {
  void onSample(SampleMesg message);
}
