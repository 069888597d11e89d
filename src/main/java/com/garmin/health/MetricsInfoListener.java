/*
 * Callback interface that receives each track event as a MetricsInfo.
 */
package com.garmin.health;

public interface MetricsInfoListener {
  void onTrackEvent(MetricsInfo metricsInfo);
}
