/*
 * Single-method callback handed each StatusMessage through onStatus.
 */
package com.garmin.health;

public interface StatusListener3 {
    void onStatus(StatusMessage status);
}
