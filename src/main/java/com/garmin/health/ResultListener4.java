/*
 * Receives SetSummaryMesg messages through one method, so a lambda fits.
 */
package com.garmin.health;

public interface ResultListener4 {
    void onMessage(SetSummaryMesg message);
}
