package com.garmin.health;

/**
 * An interface that receives a call when an event occurs.
 */
public interface ServerResponseCallback {
  /**
   * Called when an event occurs.
   *
   * @param callbackData the event data
   */
  void onEvent(ApiResponse callbackData);
}
