/*
 * Single-method listener handed one UpdateInfo per onUpdate call.
 */
package com.garmin.health;

public interface UpdateListener {
    void onUpdate(UpdateInfo update);
}
