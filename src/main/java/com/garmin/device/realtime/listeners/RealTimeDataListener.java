/*
 * Receives real-time data in the app's own process. RealTimeDataManager calls onDataUpdate once
 * for each parsed message of a type the listener was added for; the service-side device manager
 * calls onServiceDisconnected when the SDK's service goes away.
 */
package com.garmin.device.realtime.listeners;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.RealTimeResult;

public interface RealTimeDataListener {

    void onDataUpdate(String macAddress, RealTimeDataType dataType, RealTimeResult result);

    default void onServiceDisconnected() {
    }
}
