/*
 * Callback interface with one method, which receives a GnssConfig.
 */
package com.garmin.health;

public interface GnssConfigListener {
  void onGnssConfig(GnssConfig gnssConfig);
}
