/*
 * Single-method listener that receives each EndOfFileMessage through onEndOfFile.
 */
package com.garmin.health;

public interface EndOfFileListener {
  void onEndOfFile(EndOfFileMessage message);
}
