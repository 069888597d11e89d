/*
 * Told when a named on/off setting changes. ConnectionStackInitializer keeps one as its device manager and
 * forwards reconnection settings to it; StatusFilterAdapter passes each change on to GdiClient.
 */
package com.garmin.health;

public interface StringFlagListener {
    void onSettingChanged(String flagId, boolean enabled);
}
