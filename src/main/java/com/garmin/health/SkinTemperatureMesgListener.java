/*
 * Receives each logged wrist (skin) temperature message that a FIT file holds.
 */
package com.garmin.health;

public interface SkinTemperatureMesgListener {
    void onEvent(SkinTemperatureMesg mesg);
}
