/*
 * Single-method callback that receives each SensorEvent as it takes place.
 */
package com.garmin.health;

public interface SensorEventListener {

  /**
   * Called when an event takes place.
   *
   * @param event the event that took place
   */
  public void onUpdate(final SensorEvent event);
}
