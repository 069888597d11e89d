package com.garmin.health;

/**
 * Callback interface that receives a single response object through onResult.
 */
public interface ProgressCallback {
    void onResult(cx0 response);
}
