/*
 * Single-method callback that delivers a Boolean outcome wrapped in y_2.
 */
package com.garmin.health;

public interface BooleanResultCallback {
    void onResult(com.google.common.util.concurrent.y_2<Boolean> result);
}
