/*
 * Single-method listener that receives each MarkerMesg through onMarker.
 */
package com.garmin.health;

public interface MarkerListener {
  void onMarker(MarkerMesg message);
}
