/*
 * A client's listener for USB-attached watches, as a DeviceTransport queues it: told when the set
 * of connection states changes and when a device is attached, changes state or is detached, and
 * asked whether it is still connected. Each answer says whether the listener took the event.
 */
package com.garmin.health;

import com.garmin.health.usb.ConnectionStateMap;

public interface UsbDeviceStateListener {

    boolean onConnectionStateChanged(ConnectionStateMap connectionStates);

    boolean onDeviceAttached(long deviceId, int deviceType);

    boolean onDeviceStateChanged(long deviceId, int deviceType, int state);

    boolean onDeviceDetached(long deviceId, int deviceType);

    boolean isConnected();
}
