/*
 * Checked exception for failed initialization. Its four constructors match Exception's and take an
 * optional message and an optional cause.
 */
package com.garmin.health;

public final class GarminHealthInitializationException extends Exception {
    public GarminHealthInitializationException(Throwable cause) {
        super(cause);
    }

    public GarminHealthInitializationException() {
    }

    public GarminHealthInitializationException(String str, Throwable cause) {
        super(str, cause);
    }

    public GarminHealthInitializationException(String str) {
        super(str);
    }
}
