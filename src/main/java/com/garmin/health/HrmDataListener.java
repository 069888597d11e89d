/*
 * Callback interface that receives each HrmData event.
 */
package com.garmin.health;

public interface HrmDataListener {

  void onEvent(HrmData event);
}
