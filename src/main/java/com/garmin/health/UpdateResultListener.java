package com.garmin.health;

/**
 * Receives the {@link UpdateResult} of an update.
 */
public interface UpdateResultListener {
    /**
     * @param updateResult the {@link UpdateResult} of the update
     */
    public void onUpdate(UpdateResult updateResult);
}
