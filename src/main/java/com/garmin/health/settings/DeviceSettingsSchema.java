/*
 * Parcelable interface whose two methods each report one capability as a SupportStatus.
 */
package com.garmin.health.settings;

import android.os.Parcelable;

import com.garmin.health.KeepOriginalName;

@KeepOriginalName
public interface DeviceSettingsSchema extends Parcelable {

    SupportStatus supportsBatteryLife();

    SupportStatus supportsCiqApplicationLaunch();
}
