/*
 * Single-method callback that is handed a GlucoseTodAlertMesg status.
 */
package com.garmin.health;

public interface GlucoseTodAlertCallback {

    void onStatus(GlucoseTodAlertMesg status);
}
