/*
 * Device exception with a fixed message, raised when a transfer is cancelled.
 */
package com.garmin.health;

public final class TransferCancelledException extends DeviceException {

    public TransferCancelledException() {
        super("Transfer cancelled", null);
    }
}
