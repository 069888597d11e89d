/*
 * Thrown by the per-device sync store when the device is known but the service that would carry
 * the request (file sync, requests, transfers) is not registered for it.
 */
package com.garmin.health;

public class ServiceUnavailableException extends Exception {

    public ServiceUnavailableException() {
        super();
    }

    public ServiceUnavailableException(String message) {
        super(message);
    }
}
