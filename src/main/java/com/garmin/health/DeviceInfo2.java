/*
 * Read-only holder for a device's settings schema, display name, model, product numbers and USB
 * product ids. With no setters and only a private constructor, fields are filled only by
 * reflective or in-class access, and the getters return the arrays themselves rather than copies.
 */
package com.garmin.health;

import com.garmin.health.internal.RemoteDeviceSettingsSchema;

public class DeviceInfo2 {
    @J3.b_2("deviceSettingsSchema")
    private RemoteDeviceSettingsSchema deviceSettingsSchema;

    @J3.b_2("displayName")
    private String displayName;

    @J3.b_2("model")
    private DeviceModel model;

    @J3.b_2("productNumbers")
    private int[] productNumbers;

    @J3.b_2("usbProductIds")
    private int[] usbProductIds;

    private DeviceInfo2() {}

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
