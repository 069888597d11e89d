/*
 * Narrows CoreDevice for public use. It redeclares most inherited members unchanged, so callers
 * and implementers see the same signatures, and adds one query about logged-data downloads.
 */
package com.garmin.health;

import com.garmin.health.customlog.LoggingType;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.SupportStatus;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.Set;

/**
 * Members of CoreDevice not redeclared here, such as the logging setters, still belong to this
 * type through inheritance.
 */
public interface Device extends CoreDevice
{
    @Override
    String address();
    
    @Override
    ListenableFuture<Integer> batteryPercentage();
    
    @Override
    SupportStatus batteryPercentageSupportStatus();
    
    @Override
    SupportStatus connectIqLaunchSupportStatus();
    
    @Override
    ConnectionState connectionState();
    
    @Override
    SupportStatus dataLoggingSupportStatus();
    
    @Override
    int firmwareVersion();
    
    @Override
    String friendlyName();
    
    @Override
    ListenableFuture<List<ConnectIqItem>> getLaunchableConnectIqApps();
    
    @Override
    int image();
    
    /**
     * The only member not inherited from CoreDevice, so every implementation must supply it. It
     * answers synchronously with a boolean.
     */
    boolean isDownloadingLoggedData();
    
    @Override
    ListenableFuture<Boolean> launchConnectIqApp(final ConnectIqItem p0);
    
    @Override
    DeviceModel model();
    
    @Override
    SupportStatus notificationSupportStatus();
    
    @Override
    SetupState setupState();
    
    @Override
    Set<LoggingType> supportedLoggingTypes();
    
    @Override
    long unitId();
}
