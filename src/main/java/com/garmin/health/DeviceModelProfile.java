/*
 * Read-only holder for a device's settings schema, display name, model, product numbers and USB
 * product ids. With no setters and only a private constructor, fields are filled only by
 * reflective or in-class access, and the getters return the arrays themselves rather than copies.
 */
package com.garmin.health;

import com.garmin.health.internal.RemoteDeviceSettingsSchema;
import com.google.gson.annotations.SerializedName;

public class DeviceModelProfile {
    @SerializedName("deviceSettingsSchema")
    private RemoteDeviceSettingsSchema deviceSettingsSchema;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("model")
    private DeviceModel model;

    @SerializedName("productNumbers")
    private int[] productNumbers;

    @SerializedName("usbProductIds")
    private int[] usbProductIds;

    private DeviceModelProfile() {}

    public RemoteDeviceSettingsSchema getDeviceSettingsSchema() {
        return deviceSettingsSchema;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DeviceModel getModel() {
        return model;
    }

    /**
     * The array is returned as is, so changes made by a caller show up in this object.
     */
    public int[] getProductNumbers() {
        return productNumbers;
    }

    public int[] getUsbProductIds() {
        return usbProductIds;
    }
}
