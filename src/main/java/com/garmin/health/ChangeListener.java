/*
 * Callback interface invoked with a GolfRoundInfoMessage on each change.
 */
package com.garmin.health;

public interface ChangeListener {
   void onChange(GolfRoundInfoMessage message);
}
