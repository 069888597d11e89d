/*
 * Reports a device disconnect as a cancellation, carrying the numeric GATT status.
 */
package com.garmin.health;

import java.util.concurrent.CancellationException;

/**
 * An exception signalling that a connected device disconnected.
 */
public final class DeviceDisconnectedException extends CancellationException {

	/**
	 * Creates a new instance indicating the GATT status of the disconnect.
	 *
	 * @param status The GATT disconnect status
	 */
	public DeviceDisconnectedException(int status) {
		// The status is embedded in decimal, e.g. 19 gives "Device disconnected: gatt status[19]".
		super("Device disconnected: gatt status[" + status + "]");
	}
}
