/*
 * A multi-link service could not be registered on, written to or read from.
 */
package com.garmin.health;

public class ServiceException extends HealthException {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
