/*
 * Unchecked failure of the link that carries a device request or file transfer, raised from below
 * the calls that declare only their own checked exceptions.
 */
package com.garmin.health;

public class TransportException extends RuntimeException {

    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }
}
