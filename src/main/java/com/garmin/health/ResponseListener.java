/*
 * Callbacks for incoming text or binary payloads, plus a deprecated disconnect notice.
 */
package com.garmin.health;

public interface ResponseListener {
  void onText(String text);

  void onBinary(byte[] data);

  @Deprecated
  void onDisconnect();
}
