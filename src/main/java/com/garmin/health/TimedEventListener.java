/*
 * Single-method listener that receives each TimedEventMesg through onTimedEvent.
 */
package com.garmin.health;

public interface TimedEventListener {
  void onTimedEvent(TimedEventMesg message);
}
