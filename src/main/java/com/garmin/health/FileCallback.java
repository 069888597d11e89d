package com.garmin.health;

/**
 * Callback interface that receives each message through onEvent.
 */
public interface FileCallback {
    void onEvent(d1_2 message);
}
