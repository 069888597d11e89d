/*
 * Callback interface invoked with a RoundInfoMessage2 on each change.
 */
package com.garmin.health;

public interface ChangeListener {
   void onChange(RoundInfoMessage2 message);
}
