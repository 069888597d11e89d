/*
 * The interface has a single method, so a lambda can serve as the callback.
 */
package com.garmin.health;

/**
 * Receives a response payload.
 */
public interface ResponseCallback {
    void onResponse(CallbackPayload payload);
}
