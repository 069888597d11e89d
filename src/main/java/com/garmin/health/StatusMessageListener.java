/*
 * Single-method callback handed each StatusMessage through onStatus.
 */
package com.garmin.health;

public interface StatusMessageListener {
    void onStatus(StatusMessage status);
}
