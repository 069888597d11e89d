package com.garmin.health;

/**
 * Told by ConnectMobileWatcher whether the companion app is installed, once at each start and
 * stop of the watch and again on each package change.
 */
public interface InstallListener {
    void onInstalled();

    void onUninstalled();
}
