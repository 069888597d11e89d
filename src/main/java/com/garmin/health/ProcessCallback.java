/*
 * Callback that receives the PerformanceCapacityResults once processing produces them.
 */
package com.garmin.health;

public interface ProcessCallback {
   void onProcess(PerformanceCapacityResults perfCapacity);
}
