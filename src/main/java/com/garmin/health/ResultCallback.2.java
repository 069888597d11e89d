/*
 * Callback interface through which a single Result is handed over via onResult.
 */
package com.garmin.health;

public interface ResultCallback {
    void onResult(Result result);
}
