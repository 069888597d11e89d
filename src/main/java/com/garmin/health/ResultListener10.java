package com.garmin.health;

/**
 * Listener interface for results.
 */
public interface ResultListener10 {

    /**
     * Handle results that are passed back.
     */
    void onResult(ResultData result);
}
