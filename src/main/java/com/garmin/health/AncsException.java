/*
 * Thrown when bytes received from the watch cannot be read as the ANCS packet they should be.
 */
package com.garmin.health;

public class AncsException extends Exception {
    public AncsException(String message, Throwable cause) {
        super(message, cause);
    }
}
