/*
 * Callback interface invoked with each GlucoseMessage update.
 */
package com.garmin.health;

public interface UpdateListener4 {
   void onUpdate(GlucoseMessage message);
}
