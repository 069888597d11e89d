package com.garmin.health;

/** Callback interface for events. */
public interface EventCallback {
  /**
   * Receive event data.
   *
   * @param event the event data
   */
  void onEvent(final EventData event);
}
