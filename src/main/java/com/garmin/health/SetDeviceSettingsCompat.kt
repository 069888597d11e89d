/*
 * Launches time synchronization on the global scope without blocking the caller, then reports
 * success to the listener through onResume or a ChainedException through onPause.
 */
package com.garmin.health

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SetDeviceSettingsCompat(deviceInfo: DeviceInfo, private val settings: CurrentTimeManager?) {

    private val logger = org.slf4j.LoggerFactory.getLogger(ObjectDescriptions.describe("GDI#", "SetDeviceSettingsCompat", this, deviceInfo.modelName))

    fun setCurrentTime(listener: SessionControl.PauseListener?) {
        logger.debug("setCurrentTime")
        GlobalScope.launch {
            try {
                // Without a CurrentTimeManager, nothing is synchronized and the listener is never
                // called.
                settings?.let {
                    it.synchronizeTime()
                    listener?.onResume()
                }
            } catch (e: ChainedException) {
                logger.error("Sync time failed", e)
                listener?.onPause()
            }
        }
    }
}
