/*
 * Listener handed each incoming Envelope through onMessage.
 */
package com.garmin.health;

public interface EnvelopeListener {
  void onMessage(Envelope envelope);
}
