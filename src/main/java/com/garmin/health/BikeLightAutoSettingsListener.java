/*
 * Single-method callback that receives a BikeLightAutoSettings when an event fires.
 */
package com.garmin.health;

public interface BikeLightAutoSettingsListener {

   void onEvent(BikeLightAutoSettings settings);
}
