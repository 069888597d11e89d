/*
 * Callback interface whose single method receives a DeviceMessage.
 */
package com.garmin.health;

public
interface DataListener
{
    void onData(DeviceMessage message);
}
