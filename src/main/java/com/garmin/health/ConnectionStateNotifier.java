/*
 * Delivers one device to a DeviceConnectionStateListener, through AbstractDeviceManagerDelegate for index
 * 0 and through DeviceConnectionCallback for any other index.
 */
package com.garmin.health;

/**
 * Runnable that notifies a {@link DeviceConnectionStateListener} about a device through one of
 * two static handlers, selected by index.
 */
public final class ConnectionStateNotifier implements Runnable {

    public final DeviceConnectionStateListener listener;
    /**
     * Despite its name, holds the LoggingDevice handed to the listener.
     */
    public final LoggingDevice state;

    public final int index;

    public ConnectionStateNotifier(
            DeviceConnectionStateListener dispatcher, LoggingDevice state, int argId) {
        this.index = argId;
        this.listener = dispatcher;
        this.state = state;
    }

    @Override
    public void run() {
        // The index is fixed at construction, so one instance always sends the same notification,
        // whichever thread runs it.
        switch (index) {
            case 0:
                AbstractDeviceManagerDelegate.notifyConnectedListener(listener, this.state);

                break;
            default:
                DeviceConnectionCallback.notifyDisconnectedListener(listener, this.state);

                break;
        }
    }
}
