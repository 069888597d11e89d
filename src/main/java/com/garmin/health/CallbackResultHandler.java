/*
 * Single-method callback receiving a CallbackResult; its one abstract method makes it usable as a
 * lambda.
 */
package com.garmin.health;

public interface CallbackResultHandler {
    void handle(CallbackResult dst);
}
