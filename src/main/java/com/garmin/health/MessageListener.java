/*
 * Callback interface invoked with each IncomingMessage.
 */
package com.garmin.health;

public interface MessageListener {
  void onMessage(IncomingMessage message);
}
