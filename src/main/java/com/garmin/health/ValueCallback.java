package com.garmin.health;

/**
 * Callback that receives a {@link ValueData}.
 */
public interface ValueCallback {
    /**
     * Called when a value is received.
     *
     * @param value The received value.
     */
    void onValue(ValueData value);
}
