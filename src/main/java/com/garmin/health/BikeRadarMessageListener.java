package com.garmin.health;

/**
 * Receives {@link BikeRadarMessage} results.
 */
public interface BikeRadarMessageListener {
    /**
     * Called with a new result.
     *
     * @param result The result.
     */
    void onResult(BikeRadarMessage result);
}
