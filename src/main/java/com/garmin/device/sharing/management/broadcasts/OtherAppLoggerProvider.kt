package com.garmin.device.sharing.management.broadcasts

import logging.Logger
import logging.LoggerFactory
import com.garmin.health.DeviceServiceEndpoints

internal object OtherAppLoggerProvider : () -> Logger by ({
    LoggerFactory.getLogger(DeviceServiceEndpoints.toDeviceKey("OtherAppBroadcastReceiver"))
})
