/*
 * Thrown by the per-device sync store when a request names no usable device (an empty or unknown
 * device key), so the operation cannot be passed on.
 */
package com.garmin.health;

public class DeviceSyncException extends Exception {

    public DeviceSyncException() {
        super();
    }

    public DeviceSyncException(String message) {
        super(message);
    }
}
