/*
 * Each of the four device actions carries the string identifier held in its public action field.
 */
package com.garmin.health;

/**
 * Actions exchanged with Garmin devices.
 */
public enum ConnectMobileAction {
    GARMIN_DEVICE_SYNC("ConnectMobileDeviceSync"),
    GARMIN_DEVICE_HANDSHAKE("ConnectMobileHandshake"),
    GARMIN_DEVICE_PAIRING("ConnectMobileDevicePair"),
    GARMIN_DEVICE_DISCONNECT("ConnectMobileDeviceDisconnect");

    public String action;

    private ConnectMobileAction(String action) {
        this.action = action;
    }
}
