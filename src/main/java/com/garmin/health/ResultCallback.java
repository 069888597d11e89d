package com.garmin.health;

/**
 * Callback that receives an {@link EventPayload}.
 */
public interface ResultCallback {
    /**
     * Called when a result is received.
     * @param result The result as an event payload.
     */
    void onResult(EventPayload result);
}
