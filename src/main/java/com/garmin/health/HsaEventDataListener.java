/*
 * Single-method listener that receives each HsaEventData through onHsaEventData.
 */
package com.garmin.health;

public interface HsaEventDataListener {
  void onHsaEventData(HsaEventData message);
}
