/*
 * Single-method callback receiving a DeviceState; its one abstract method makes it usable as a
 * lambda.
 */
package com.garmin.health;

public interface DeviceStateCallback {
    void handle(DeviceState deviceState);
}
