package com.garmin.health;

/**
 * Listener receiving an {@link AvtnSettingsMessage}.
 */
public interface ResultListener12 {
    /**
     * @param response The response.
     */
    void onResult(AvtnSettingsMessage response);
}
