package com.garmin.health;

/**
 * Callback interface that receives each StatusEvent through onEvent.
 */
public interface StatusCallback {
    void onEvent(StatusEvent response);
}
