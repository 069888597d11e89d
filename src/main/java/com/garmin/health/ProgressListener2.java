/*
 * Callback that receives a transmitting flag and a byte count with each progress report.
 */
package com.garmin.health;

public interface ProgressListener2 {

  void onProgress(boolean isTransmitting, int bytes);
}
