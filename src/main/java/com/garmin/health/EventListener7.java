/*
 * Callback interface that receives each SkinTemperatureMesg through onEvent.
 */
package com.garmin.health;

public interface EventListener7 {
    void onEvent(SkinTemperatureMesg skinTemperatureMesg);
}
