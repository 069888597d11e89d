/*
 * Single-method callback that is handed a GlucoseTodAlertMesg status.
 */
package com.garmin.health;

public interface StatusCallback2 {

    void onStatus(GlucoseTodAlertMesg status);
}
