package com.garmin.health;

/**
 * Callback that receives an {@link FitMesgListener}. A result handed over through onResult is this
 * payload; no other result type exists.
 */
public interface ResultCallback {
    /**
     * Called when a result is received.
     * @param result The result as an event payload.
     */
    void onResult(FitMesgListener result);
}
