/*
 * Callback that receives one EventPayload for each event through onEvent.
 */
package com.garmin.health;

public interface EventPayloadListener {
    void onEvent(EventPayload event);
}
