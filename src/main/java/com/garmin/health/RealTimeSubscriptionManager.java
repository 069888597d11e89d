package com.garmin.health;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.RealTimeDataListener;

import java.util.Set;

/**
 * This interface is used for subscribing for real time data.
 */

public interface RealTimeSubscriptionManager {
    /**
     * Subscribes the device to the given real time data types.
     *
     * @param macAddress    Mac Address of the device.
     * @param datatype List of data types.
     */
    void subscribe(String macAddress, Set<? extends RealTimeDataType> datatype);

    /**
     * Subscribes the listener to the given real time data types.
     * 
     * @param realTimeDataListener Object of <code>RealTimeDataListener</code> subscriber
     * @param datatype List of data types.
     */
    void subscribe(RealTimeDataListener realTimeDataListener, Set<? extends RealTimeDataType> datatype);

    /**
     * Unsubscribes the device from the given real time data types.
     *
     * @param macAddress    Mac Address of the device.
     * @param datatype List of data types.
     */
    void unsubscribe(String macAddress, Set<? extends RealTimeDataType> datatype);

    /**
     * Unsubscribes the listener from the given real time data types.
     * 
     * @param realTimeDataListener Object of <code>RealTimeDataListener</code> subscriber
     * @param datatype List of data types.
     */
    public void unsubscribe(RealTimeDataListener realTimeDataListener, Set<? extends RealTimeDataType> datatype);
}
