/*
 * Callback with a single method that receives a ResultEvent.
 */
package com.garmin.health;

public interface ResultEventCallback {

    void onResult(ResultEvent result);
}
