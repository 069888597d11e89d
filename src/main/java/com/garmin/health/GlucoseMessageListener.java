/*
 * Callback interface invoked with each GlucoseMessage update.
 */
package com.garmin.health;

public interface GlucoseMessageListener {
   void onUpdate(GlucoseMessage message);
}
