/*
 * Reports a running flag; the default body does nothing.
 */
package com.garmin.health;

public interface RunningStateCallback {
    default void onStateChanged(boolean running) {
    }
}
