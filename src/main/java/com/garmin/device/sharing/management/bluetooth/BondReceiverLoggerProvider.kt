/*
 * Supplies the bond receiver's logger as a function that lazy calls on first use.
 */
package com.garmin.device.sharing.management.bluetooth

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.garmin.health.DeviceServiceEndpoints

internal object BondReceiverLoggerProvider : () -> Logger by ({
    LoggerFactory.getLogger(DeviceServiceEndpoints.toDeviceKey("BTBondReceiver"))
})
