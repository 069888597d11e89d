/*
 * Callback that receives one FitMesgListener for each event through onEvent.
 */
package com.garmin.health;

public interface EventPayloadListener {
    void onEvent(FitMesgListener event);
}
