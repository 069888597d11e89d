/*
 * Declares a callback that receives a RallyGyroCal value when an event fires.
 */
package com.garmin.health;

public interface RallyGyroCalListener {
    void onEvent(RallyGyroCal rallyGyroCal);
}
