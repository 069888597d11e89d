/*
 * Deprecated view of a device that combines the callbacks inherited from RunningStateCallback with
 * read-only queries. The plain getters report model, image, firmware version, address, name, unit
 * id, connection and setup state, supported logging types, and support status for battery, data
 * logging, ConnectIQ launch and notifications. The three request methods, for battery percent,
 * launchable ConnectIQ apps and launching an app, return values wrapped in
 * com.google.common.util.concurrent.ListenableFuture instead of plain values.
 */
package com.garmin.health;

import com.garmin.health.customlog.LoggingType;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.SupportStatus;

import java.util.List;
import java.util.Set;

/**
 * Declares no default methods, so every implementation must supply all sixteen members listed here
 * as well as those of RunningStateCallback; the annotation makes compilers warn at each use of the type.
 */
@Deprecated
public interface LegacyDevice extends RunningStateCallback {

    /**
     * Returns the image of the device.
     *
     * @return The image of the device.
     */
    int image();

    /**
     * Returns the model of this device.
     *
     * @return The model of this device.
     */
    DeviceModel model();

    /**
     * Returns the support status for battery percentage requests.
     *
     * @return The support status for battery percentage requests.
     */
    SupportStatus batteryPercentageSupportStatus();

    /**
     * Returns the support status for data logging.
     *
     * @return The support status for data logging.
     */
    SupportStatus dataLoggingSupportStatus();

    /**
     * Returns the support status for launching ConnectIQ apps.
     *
     * @return The support status for launching ConnectIQ apps.
     */
    SupportStatus connectIqLaunchSupportStatus();

    /**
     * Returns the support status for notifications.
     *
     * @return The support status for notifications.
     */
    SupportStatus notificationSupportStatus();

    /**
     * Returns the current connection state.
     *
     * @return The current connection state.
     */
    ConnectionState connectionState();

    /**
     * Returns the current firmware version.
     *
     * @return The current firmware version.
     */
    int firmwareVersion();

    /**
     * Returns this device's address.
     *
     * @return This device's address.
     */
    String address();

    /**
     * Returns this device's name.
     *
     * @return This device's name.
     */
    String friendlyName();

    /**
     * Returns the unit ID.
     * @return The unit ID.
     */
    long unitId();

    /**
     * Returns the current device setup state.
     *
     * @return The current device setup state.
     */
    SetupState setupState();

    /**
     * Determines the supported logging types on the device.
     * @return The set of supported LoggingTypes
     */
    Set<LoggingType> supportedLoggingTypes();

    /**
     * Requests the current battery percent of the device.
     *
     * @return The current battery percent of the device.
     */
    com.google.common.util.concurrent.ListenableFuture<Integer> batteryPercentage();

    /**
     * Requests the list of ConnectIQ apps that can be launched on this device.
     *
     * @return The list of ConnectIQ items that can be launched on this device.
     */
    com.google.common.util.concurrent.ListenableFuture<List<ConnectIqItem>> getLaunchableConnectIqApps();

    /**
     * Launches the provided ConnectIQ app on the device.
     *
     * @param connectIqItem The app to launch.
     * @return A future indicating if launching the ConnectIQ app was successful.
     */
    com.google.common.util.concurrent.ListenableFuture<Boolean> launchConnectIqApp(ConnectIqItem connectIqItem);
}
