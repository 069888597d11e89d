/*
 * Callback interface that receives each HrmData event.
 */
package com.garmin.health;

public interface EventListener {

  void onEvent(HrmData event);
}
