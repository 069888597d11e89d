/*
 * Callback with a single method that receives a ResultEvent.
 */
package com.garmin.health;

public interface ResultCallback7 {

    void onResult(ResultEvent result);
}
