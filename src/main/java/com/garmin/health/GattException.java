/*
 * A GATT operation on a BLE device failed, timed out or was cut short by the connection closing.
 * status carries the GATT status the stack reported, or Integer.MIN_VALUE when there was none.
 */
package com.garmin.health;

public class GattException extends SdkIoException {

    private final int status;

    public GattException(String message) {
        this(message, Integer.MIN_VALUE);
    }

    public GattException(String message, int status) {
        super(message);
        this.status = status;
    }

    public GattException(String message, Throwable cause) {
        super(message, cause);
        this.status = Integer.MIN_VALUE;
    }

    public int code() {
        return status;
    }
}
