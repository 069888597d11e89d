package com.garmin.health;

/**
 * A listener that is called when the command finished.
 */
public interface FetchResultListener {

    /**
     * The method will be called when the task finishes.
     * @param result
     *            The result of the operation.
     */
    void onResult(FetchResult result);
}
