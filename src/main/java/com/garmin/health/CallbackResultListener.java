/*
 * Lets a caller be handed a CallbackResult through its single method.
 */
package com.garmin.health;

/**
 * Callback that receives a {@link CallbackResult}.
 */
public interface CallbackResultListener {
    void onResult(CallbackResult result);
}
