package com.garmin.health;

/**
 * Callback that receives a {@link DogCorrectionMessage}.
 */
public interface DogCorrectionMessageCallback {
    /**
     * Called when an event message is received.
     *
     * @param event The received message.
     */
    void onEvent(DogCorrectionMessage event);
}
