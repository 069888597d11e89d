/*
 * Why an attempt to connect to a BLE device failed, as BleConnection reports it to its listeners.
 */
package com.garmin.health;

public enum ConnectFailureReason {
    BLUETOOTH_UNAVAILABLE,
    SCAN_TIMEOUT,
    SCAN_FAILED,
    CONNECT_GATT_TIMEOUT,
    NULL_GATT_HANDLE,
    CONNECT_GATT_FAILURE,
    DISCOVER_SERVICE_FAILURE,
    DISCOVER_SERVICE_TIMEOUT,
    REQUEST_MTU_FAILURE,
    CREATE_BOND_FAILURE,
    AUTHENTICATION,
    PREMATURE_DISCONNECT,
    SYSTEM_BONDING_LOST
}
