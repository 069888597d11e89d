/*
 * Single-method callback that receives a CallbackResult through onResult.
 */
package com.garmin.health;

public interface Callback3 {
    void onResult(CallbackResult result);
}
