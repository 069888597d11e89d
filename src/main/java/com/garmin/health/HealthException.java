/*
 * Signals failures as an SdkIoException subtype, and its four constructors pass the message and
 * cause on to it.
 */
package com.garmin.health;

public class HealthException extends SdkIoException {
    public HealthException() {
    }

    public HealthException(String message) {
        super(message);
    }

    public HealthException(String message, Throwable cause) {
        super(message, cause);
    }

    public HealthException(Throwable cause) {
        super(cause);
    }
}
