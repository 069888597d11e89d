/*
 * Callbacks a connection attempt uses to report success, or its end with an exit condition and
 * status.
 */
package com.garmin.device.ble;

import com.garmin.device.ble.SingleShotConnection.ExitCondition;
import com.garmin.health.BleDevice;

interface ConnectionObserver {

    void onConnected(BleDevice connected);

    void onConnectionLost(ExitCondition exitCondition, int status);

}
