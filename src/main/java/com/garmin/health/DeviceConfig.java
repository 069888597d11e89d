/*
 * Holds a device XML string and a deltas flag that is fixed at true, each tagged with the JSON key
 * it is written under.
 */
package com.garmin.health;

import com.google.gson.annotations.SerializedName;

public class DeviceConfig {
    /**
     * This field is always true and is not set by the constructor.
     */
    @SerializedName("enableDeltas") private final boolean deltasEnabled = true;
    @SerializedName("garminDeviceXml") private final String deviceXml;

    public DeviceConfig(String devieXml) {
        this.deviceXml = devieXml;
    }
}
