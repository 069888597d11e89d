/*
 * Reports a running flag; the default body does nothing.
 */
package com.garmin.health;

public interface StateCallback2 {
    default void onStateChanged(boolean running) {
    }
}
