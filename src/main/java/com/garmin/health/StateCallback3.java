/*
 * Single-method callback receiving a DeviceState; its one abstract method makes it usable as a
 * lambda.
 */
package com.garmin.health;

public interface StateCallback3 {
    void handle(DeviceState deviceState);
}
