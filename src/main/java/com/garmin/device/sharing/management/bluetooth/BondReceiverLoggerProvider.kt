package com.garmin.device.sharing.management.bluetooth

import logging.Logger
import logging.LoggerFactory
import com.garmin.health.DeviceServiceEndpoints

internal object BondReceiverLoggerProvider : () -> Logger by ({
    LoggerFactory.getLogger(DeviceServiceEndpoints.toDeviceKey("BTBondReceiver"))
})
