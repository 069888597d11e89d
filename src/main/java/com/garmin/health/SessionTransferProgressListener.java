/*
 * Callback that receives a transmitting flag and a byte count with each progress report.
 */
package com.garmin.health;

public interface SessionTransferProgressListener {

  void onProgress(boolean isTransmitting, int bytes);
}
