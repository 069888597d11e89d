/*
 * Declares a callback that is handed a Status value each time a status is reported.
 */
package com.garmin.health;

public interface StatusListener {
    void onStatus(Status status);
}
