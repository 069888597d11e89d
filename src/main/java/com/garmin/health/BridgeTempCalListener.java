/*
 * Single-method callback that hands one BridgeTempCalMessage result to the listener.
 */
package com.garmin.health;

public interface BridgeTempCalListener {
    void onResult(BridgeTempCalMessage result);
}
