/*
 * Callback interface that receives each SkinTempMessage through onEvent.
 */
package com.garmin.health;

public interface EventListener7 {
    void onEvent(SkinTempMessage skinTemperatureMesg);
}
