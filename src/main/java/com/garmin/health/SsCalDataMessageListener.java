/*
 * Callback interface that receives each route state update as an SsCalDataMessage.
 */
package com.garmin.health;

public interface SsCalDataMessageListener {
  void onRouteState(SsCalDataMessage ssCalDataMessage);
}
