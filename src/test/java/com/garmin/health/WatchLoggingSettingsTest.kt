package com.garmin.health

import com.garmin.health.customlog.AccelerometerConfiguration
import com.garmin.health.customlog.ActigraphyConfiguration
import com.garmin.health.customlog.IIRFilterSpecification
import com.garmin.health.customlog.LoggingConfiguration
import com.garmin.health.customlog.LoggingError
import com.garmin.health.customlog.LoggingType
import com.garmin.health.customlog.ZeroCrossingConfiguration
import com.garmin.health.licensing.LicenseProto.LoggingFeature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Custom logging on a paired watch: the app turns heart rate logging on at 60 s and stress logging
 * off, and reading both back gives what the watch keeps; its sensor settings likewise.
 */
@RunWith(RobolectricTestRunner::class)
class WatchLoggingSettingsTest {
    private var processSingletons = listOf<Any?>()

    /** Each test's application gets its own GDI client and device manager, as in DeviceManagerTest. */
    @Before
    fun ownSdkSingletons() {
        processSingletons = listOf(DeviceManagerTest.swap(GdiClient::class.java, "instance", null),
            DeviceManagerTest.swap(DeviceManager::class.java, "instance", null))
    }

    @After
    fun restoreSdkSingletons() {
        DeviceManagerTest.swap(GdiClient::class.java, "instance", processSingletons[0])
        DeviceManagerTest.swap(DeviceManager::class.java, "instance", processSingletons[1])
    }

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

    /**
     * The zero-crossing deadband (a second setting replacing the first), accelerometer sleep and
     * three actigraphy configurations set on the watch are read back as the watch keeps them; the
     * controller pads each configuration to two IIR filters with gain-1 filters, and a blank one
     * reads back as zeros.
     */
    @Test
    fun sensorSettingsSetOnAWatchAreReadBack() {
        val context = RuntimeEnvironment.getApplication()
        DeviceManagerTest.pairedGfdiWatch(context)
        // What the SDK's initialization builds after a passing licence check, with the watch paired earlier.
        val manager = DeviceManagerTest.createManager(context)
        val device = manager.getDevice(DeviceManagerTest.ADDRESS)!!
        DeviceManagerTest.waitFor { device.setupState() == SetupState.COMPLETE }
        val results = CopyOnWriteArrayList<GarminHealthResult<*, *>>()
        fun await(call: () -> Unit): String {
            call()
            DeviceManagerTest.waitFor { results.isNotEmpty() }
            return when (val value = (results.removeAt(0) as? Success<*>)?.value) {
                is ZeroCrossingConfiguration -> "${value.deadbandValue} ${value.deadbandEnabled}"
                is AccelerometerConfiguration -> "${value.accelerometerCanSleep}"
                is List<*> -> value.map { it as ActigraphyConfiguration }.joinToString(" / ") { config ->
                    "${config.zeroCrossingThreshold} ${config.timeAboveThreshold_threshold} ${config.energyThreshold} " +
                        config.iirFilterSpecificationList.map { listOf(it.a1, it.a2, it.b0, it.b1, it.b2) } + " ${config.filterBeforeMagnitude}"
                }
                else -> "$value"
            }
        }

        assertEquals("40 true", await { device.setZeroCrossingConfiguration(true, 40) { results.add(it) } })
        assertEquals("25 false", await { device.setZeroCrossingConfiguration(false, 25) { results.add(it) } })
        assertEquals("true", await { device.setAccelerometerConfiguration(true) { results.add(it) } })
        val activity = ActigraphyConfiguration(30, 60, 90, listOf(IIRFilterSpecification(-1.5f, 0.5f, 0.25f, 0f, -0.25f),
            IIRFilterSpecification(0.75f, 0f, 0.5f, 0.5f, 0f)), true)
        val sleep = ActigraphyConfiguration(20, null, 40, listOf(), false)
        val set = await { device.setActigraphyConfigurations(activity, sleep, null) { results.add(it) } }
        assertEquals("30 60 90 [[-1.5, 0.5, 0.25, 0.0, -0.25], [0.75, 0.0, 0.5, 0.5, 0.0]] true / " +
            "20 0 40 [[0.0, 0.0, 1.0, 0.0, 0.0], [0.0, 0.0, 1.0, 0.0, 0.0]] false / " +
            "0 0 0 [[0.0, 0.0, 1.0, 0.0, 0.0], [0.0, 0.0, 1.0, 0.0, 0.0]] false", set)

        assertEquals("25 false", await { device.getZeroCrossingConfiguration { results.add(it) } })
        assertEquals("true", await { device.getAccelerometerConfiguration { results.add(it) } })
        assertEquals(set, await { device.getActigraphyConfigurations { results.add(it) } })
    }
}
