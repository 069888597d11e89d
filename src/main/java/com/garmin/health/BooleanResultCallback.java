/*
 * Single-method callback that delivers a Boolean outcome wrapped in a ListenableFuture.
 */
package com.garmin.health;

public interface BooleanResultCallback {
    void onResult(com.google.common.util.concurrent.ListenableFuture<Boolean> result);
}
