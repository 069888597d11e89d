/*
 * Single-method callback that receives a CallbackResult through onCompleted.
 */
package com.garmin.health;

public interface ResultCallback5 {
    void onCompleted(CallbackResult result);
}
