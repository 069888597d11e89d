package com.garmin.health;

/**
 * Callback that receives a {@link TrainingReadinessMessage}.
 */
public interface StateCallback {
    /**
     * Called when a state message is received.
     *
     * @param state The received message.
     */
    void onState(TrainingReadinessMessage state);
}
