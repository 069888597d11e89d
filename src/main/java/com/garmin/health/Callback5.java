/*
 * Single-method callback that receives a BikeLightAutoSettings when an event fires.
 */
package com.garmin.health;

public interface Callback5 {

   void onEvent(BikeLightAutoSettings settings);
}
