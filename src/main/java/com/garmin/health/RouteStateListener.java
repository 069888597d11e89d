/*
 * Callback interface that receives each route state update as an SsCalDataMessage.
 */
package com.garmin.health;

public interface RouteStateListener {
  void onRouteState(SsCalDataMessage ssCalDataMessage);
}
