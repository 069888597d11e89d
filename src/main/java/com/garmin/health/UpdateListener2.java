package com.garmin.health;

/**
 * Receives the {@link UpdateResult} of an update.
 */
public interface UpdateListener2 {
    /**
     * @param updateResult the {@link UpdateResult} of the update
     */
    public void onUpdate(UpdateResult updateResult);
}
