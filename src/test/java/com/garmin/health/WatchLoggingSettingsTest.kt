package com.garmin.health

import com.garmin.health.customlog.LoggingConfiguration
import com.garmin.health.customlog.LoggingError
import com.garmin.health.customlog.LoggingType
import com.garmin.health.licensing.LicenseProto.LoggingFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Custom logging on a paired watch: the app turns heart rate logging on at 60 s and stress logging
 * off, and reading both back gives what the watch keeps.
 */
@RunWith(RobolectricTestRunner::class)
class WatchLoggingSettingsTest {
    @Test
    fun loggingSetOnAWatchIsReadBack() {
        val context = RuntimeEnvironment.getApplication()
        DeviceManagerTest.pairedGfdiWatch(context)
        // What the SDK's initialization builds after a passing licence check, with the watch paired earlier.
        val manager = DeviceManagerTest.createManager(context, listOf(LoggingFeature.LOGGING_HEART_RATE, LoggingFeature.LOGGING_STRESS))
        val device = manager.getDevice(DeviceManagerTest.ADDRESS)!!
        DeviceManagerTest.waitFor { device.setupState() == SetupState.COMPLETE }
        val results = CopyOnWriteArrayList<GarminHealthResult<LoggingConfiguration, out LoggingError>>()
        fun await(call: () -> Unit): String {
            call()
            DeviceManagerTest.waitFor { results.isNotEmpty() }
            val result = results.removeAt(0)
            val config = (result as? Success)?.value ?: return "$result"
            return "${config.type.name} ${config.enabled} ${config.interval}"
        }

        assertEquals("HEART_RATE true 60", await { device.setLoggingWithInterval(LoggingType.HEART_RATE, true, 60) { results.add(it) } })
        assertEquals("STRESS false 10", await { device.setLoggingWithInterval(LoggingType.STRESS, false, 10) { results.add(it) } })
        assertEquals("HEART_RATE true 60", await { device.getLoggingStatus(LoggingType.HEART_RATE) { results.add(it) } })
        assertEquals("STRESS false 10", await { device.getLoggingStatus(LoggingType.STRESS) { results.add(it) } })
    }
}
