/*
 * Describes a device found during scanning as a Parcelable, so it can travel in Android Intents
 * and Bundles. The id, RSSI and service data use boxed types and so can carry null.
 */
package com.garmin.health;

import android.os.Parcelable;

public interface ScannedDevice extends Parcelable {
    String getAddress();

    int getBondState();

    Long getDeviceId();

    DeviceModel getDeviceModel();

    String getFriendlyName();

    String getPin();

    String getProductNumber();

    Integer getRssi();

    Integer getServiceData();

    boolean isInPairMode();
}
