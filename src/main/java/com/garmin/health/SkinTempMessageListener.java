/*
 * Callback interface that receives each SkinTempMessage through onEvent.
 */
package com.garmin.health;

public interface SkinTempMessageListener {
    void onEvent(SkinTempMessage skinTemperatureMesg);
}
