package com.garmin.health;

/**
 * Callback that receives a {@link PayloadData}.
 */
public interface PayloadCallback {
    /**
     * Called when a payload is received.
     *
     * @param payload The received {@link PayloadData}.
     */
    void onPayload(PayloadData payload);
}
