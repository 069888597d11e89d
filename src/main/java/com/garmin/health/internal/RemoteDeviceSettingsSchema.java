/*
 * Decides, per setting, whether a connected device supports it by comparing a required minimum
 * version against the device firmware version, and can be sent through a Parcel. Both supports
 * methods delegate to resolveSupportStatus, the single decision point. setFirmwareVersion must be
 * called before they can return ENABLED or NOT_SUPPORTED.
 */
package com.garmin.health.internal;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmin.health.settings.DeviceSettingsSchema;
import com.garmin.health.settings.SupportStatus;

/**
 * Remote Device Settings Schema
 */
public final class RemoteDeviceSettingsSchema implements DeviceSettingsSchema
{
    @SerializedName("batteryLifeSupportVersion")
    private Float batteryLifeSupportVersion;

    @SerializedName("ciqLaunchSupportedVersion")
    private Float ciqLaunchSupportedVersion;

    /**
     * Null until setFirmwareVersion is called.
     */
    private Float firmwareVersion;

    /**
     * The checks run in order. No required version gives DISABLED, even when the firmware is
     * unknown. Otherwise, no firmware gives DISCONNECTED_UNKNOWN. Otherwise, with a required 3.2,
     * firmware 3.5 gives ENABLED and firmware 3.0 gives NOT_SUPPORTED.
     */
    private SupportStatus resolveSupportStatus(final Float requiredVersion) {
        if (requiredVersion == null) {
            return SupportStatus.DISABLED;
        }
        
        if (firmwareVersion == null) {
            return SupportStatus.DISCONNECTED_UNKNOWN;
        }
        
        return firmwareVersion >= requiredVersion ? SupportStatus.ENABLED : SupportStatus.NOT_SUPPORTED;
    }

    /**
     * @param version Firmware version number
     */
    public void setFirmwareVersion(final int version) {
        // The integer firmware version is divided by 100, so 350 becomes 3.5f: the form compared
        // with the required versions.
        firmwareVersion = version / 100.0f;
    }

    @Override
    public SupportStatus supportsBatteryLife() {
        return resolveSupportStatus(batteryLifeSupportVersion);
    }

    @Override
    public SupportStatus supportsCiqApplicationLaunch() {
        return resolveSupportStatus(ciqLaunchSupportedVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as values so that unset (null) versions survive parceling
        dest.writeValue(batteryLifeSupportVersion);
        dest.writeValue(ciqLaunchSupportedVersion);
        dest.writeValue(firmwareVersion);
    }

    /**
     * Reads the three values in the same order writeToParcel wrote them: battery life, CIQ launch,
     * then firmware.
     */
    private RemoteDeviceSettingsSchema(Parcel parcel) {
        batteryLifeSupportVersion = (Float) parcel.readValue(Float.class.getClassLoader());
        ciqLaunchSupportedVersion = (Float) parcel.readValue(Float.class.getClassLoader());
        firmwareVersion = (Float) parcel.readValue(Float.class.getClassLoader());
    }

    public static final Parcelable.Creator<RemoteDeviceSettingsSchema> CREATOR =
            new Parcelable.Creator<RemoteDeviceSettingsSchema>() {
                @Override
                public RemoteDeviceSettingsSchema createFromParcel(Parcel parcel) {
                    return new RemoteDeviceSettingsSchema(parcel);
                }

                @Override
                public RemoteDeviceSettingsSchema[] newArray(int size) {
                    return new RemoteDeviceSettingsSchema[size];
                }
            };
}
