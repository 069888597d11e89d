/*
 * Single-method listener that receives each MesgEvent through onMesgEvent.
 */
package com.garmin.health;

public interface MesgEventListener {
  void onMesgEvent(MesgEvent message);
}
