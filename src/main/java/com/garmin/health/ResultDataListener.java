package com.garmin.health;

/**
 * Listener interface for results.
 */
public interface ResultDataListener {

    /**
     * Handle results that are passed back.
     */
    void onResult(ResultData result);
}
