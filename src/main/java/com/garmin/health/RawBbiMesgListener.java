/*
 * Declares a callback that is handed a Status value each time a status is reported.
 */
package com.garmin.health;

public interface RawBbiMesgListener {
    void onStatus(Status status);
}
