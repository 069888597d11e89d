/*
 * Callback interface that receives each route event as a LevProfileMessage.
 */
package com.garmin.health;

public interface LevProfileMessageListener {
  void onRouteEvent(LevProfileMessage levProfileMessage);
}
