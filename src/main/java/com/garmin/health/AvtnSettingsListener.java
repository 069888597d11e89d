package com.garmin.health;

/**
 * Listener receiving an {@link AvtnSettingsMessage}.
 */
public interface AvtnSettingsListener {
    /**
     * @param response The response.
     */
    void onResult(AvtnSettingsMessage response);
}
