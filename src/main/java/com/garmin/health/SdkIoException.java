/*
 * Marks SDK I/O failures with a distinct subtype, so callers that catch IOException also catch it.
 */
package com.garmin.health;

import java.io.IOException;

/**
 * Indicates that an I/O operation failed.
 */
public class SdkIoException extends IOException {

    /**
     * Creates the exception with no message and no cause.
     */
    public SdkIoException() {
    }

    public SdkIoException(String message) {
        super(message);
    }

    public SdkIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkIoException(Throwable cause) {
        super(cause);
    }

}
