package com.garmin.health;

/** Callback interface for message callbacks. */
public interface MessageCallback {
  /**
   * Receive a vector settings message.
   *
   * @param message the vector settings message
   */
  void onMessage(final VectorSettings message);
}
