/*
 * Supplies the shared-device receiver's logger as a function that lazy calls on first use.
 */
package com.garmin.device.sharing.management.broadcasts

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.garmin.health.DeviceServiceEndpoints

internal object OtherAppLoggerProvider : () -> Logger by ({
    LoggerFactory.getLogger(DeviceServiceEndpoints.toDeviceKey("OtherAppBroadcastReceiver"))
})
