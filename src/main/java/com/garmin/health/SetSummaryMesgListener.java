/*
 * Receives SetSummaryMesg messages through one method, so a lambda fits.
 */
package com.garmin.health;

public interface SetSummaryMesgListener {
    void onMessage(SetSummaryMesg message);
}
