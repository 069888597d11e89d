/*
 * Translates an internal FailureType into the FailureCode of the bluetooth package, one switch
 * case per kind.
 */
package com.garmin.health;

import com.garmin.health.bluetooth.FailureCode;

public class FailureCodeMapper {

    public static FailureCode toFailureCode(FailureType failureType) {

        // failureType must not be null, since switching on a null enum throws
        // NullPointerException.
        switch (failureType) {
            case BLE_CONNECTION_STATE_FAILURE:
                return FailureCode.BLE_CONNECTION_STATE_FAILURE;
            case BLE_DISCOVER_SERVICE_FAILURE:
                return FailureCode.BLE_DISCOVER_SERVICE_FAILURE;
            case BLE_NULL_GATT_HANDLE:
                return FailureCode.BLE_NULL_GATT_HANDLE;
            case AUTHENTICATION_EXCEPTION:
                return FailureCode.AUTHENTICATION_EXCEPTION;
            // Five different timeouts collapse into BLE_CONNECTION_TIMEOUT, so a caller holding
            // only the FailureCode cannot tell which one occurred.
            case BLE_CONNECTION_TIMEOUT:
            case BLE_CONNECT_GATT_TIMEOUT:
            case BLE_SERVICE_DISCOVERY_TIMEOUT:
            case HANDSHAKE_TIMEOUT:
            case BLE_SCAN_TIMEOUT:
                return FailureCode.BLE_CONNECTION_TIMEOUT;
            case BLE_NOT_AVAILABLE:
                return FailureCode.BLE_NOT_AVAILABLE;
            // Every FailureType not listed above maps to NO_FAILURE.
            default:
                return FailureCode.NO_FAILURE;
        }

    }

}
