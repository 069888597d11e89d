package com.garmin.health;

/**
 * Callback that receives an {@link ApiResponse}.
 */
public interface ApiResponseCallback {

    /**
     * @param response The received response
     */
    void onEvent(ApiResponse response);
}
