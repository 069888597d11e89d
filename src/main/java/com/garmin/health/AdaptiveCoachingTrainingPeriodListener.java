package com.garmin.health;

/**
 * A Callback function for AdaptiveCoaching control commands
 */
public interface AdaptiveCoachingTrainingPeriodListener {
    /**
     * Callback function for AdaptiveCoaching Control commands
     *
     * @param result the resulting message
     */
    void onResult(AdaptiveCoachingTrainingPeriodMessage result);
}
