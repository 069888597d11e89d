/*
 * Callback that receives one EventPayload for each event through onEvent.
 */
package com.garmin.health;

public interface EventListener4 {
    void onEvent(EventPayload event);
}
