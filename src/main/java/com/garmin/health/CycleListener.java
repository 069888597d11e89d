/*
 * Single-method listener that receives each CycleRecord through onCycle.
 */
package com.garmin.health;

public interface CycleListener {
  void onCycle(CycleRecord message);
}
