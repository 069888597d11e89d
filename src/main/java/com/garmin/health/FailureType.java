/*
 * Why a link to a watch failed, as the BLE connection manager and the GFDI handshake report it to
 * their handlers. FailureCodeMapper turns it into the public FailureCode, and ConnectionManager
 * says which kinds are recoverable and which are timeouts.
 */
package com.garmin.health;

public enum FailureType {
    UNKNOWN_ERROR,
    BLE_NOT_AVAILABLE,
    BLE_SCAN_FAILURE,
    BLE_SCAN_TIMEOUT,
    BLE_NULL_GATT_HANDLE,
    BLE_CONNECT_GATT_TIMEOUT,
    BLE_CONNECTION_TIMEOUT,
    BLE_CONNECTION_STATE_FAILURE,
    BLE_DISCOVER_SERVICE_FAILURE,
    BLE_SERVICE_DISCOVERY_TIMEOUT,
    BLE_CHARACTERISTIC_EXCEPTION,
    BLE_TOO_MANY_RECONNECTING_FAILURES,
    BLE_PREMATURE_DISCONNECT,
    BLE_NO_SERVICE_SUBSCRIBER,
    BLE_SUBSCRIBER_INIT_FAILED,
    AUTHENTICATION_EXCEPTION,
    CREATE_BOND_FAILURE,
    SYSTEM_BONDING_LOST,
    CONNECTION_ALREADY_IN_PROGRESS,
    HANDSHAKE_FAILURE,
    HANDSHAKE_TIMEOUT,
    GFDI_PREMATURE_DISCONNECT
}
