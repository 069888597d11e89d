package com.garmin.health

import com.garmin.health.licensing.LicenseProto.LoggingFeature
import com.garmin.health.settings.ConnectIqItem
import com.garmin.health.settings.SupportStatus
import com.garmin.proto.generated.GDIConnectIQInstalledApps.AppType
import com.google.common.util.concurrent.ListenableFuture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/**
 * The ConnectIQ apps of a paired watch: the app lists those it can launch (the disabled one left
 * out), launches one, which the watch records, and launching an app the watch does not hold fails.
 */
@RunWith(RobolectricTestRunner::class)
class WatchConnectIqAppsTest {
    @Test
    fun appsOfTheWatchAreListedAndLaunched() {
        val context = RuntimeEnvironment.getApplication()
        val watch = DeviceManagerTest.pairedGfdiWatch(context)
        watch.supportConnectIq()
        val timer = UUID.fromString("0d1b2c3e-0000-4000-8000-000000000001")
        watch.installApp(AppType.WATCH_APP, timer, "Timer", false, InstalledApp.UNASSIGNED)
        watch.installApp(AppType.WATCH_APP, UUID.fromString("0d1b2c3e-0000-4000-8000-000000000002"), "Tides", true, InstalledApp.UNASSIGNED)
        // What the SDK's initialization builds after a passing licence check, with the watch paired earlier.
        val manager = DeviceManagerTest.createManager(context, listOf(LoggingFeature.LOGGING_HEART_RATE))
        val device = manager.getDevice(DeviceManagerTest.ADDRESS)!!
        DeviceManagerTest.waitFor { device.setupState() == SetupState.COMPLETE && device.connectIqLaunchSupportStatus() == SupportStatus.ENABLED }
        fun <T> await(future: ListenableFuture<T>): T {
            DeviceManagerTest.waitFor { future.isDone }
            return future.get()
        }

        assertEquals(listOf(ConnectIqItem(timer, "Timer")), await(device.getLaunchableConnectIqApps()))
        assertEquals(true, await(device.launchConnectIqApp(ConnectIqItem(timer, "Timer"))))
        assertEquals(listOf("Timer"), watch.launchedApps())
        assertEquals(false, await(device.launchConnectIqApp(ConnectIqItem(UUID.fromString("0d1b2c3e-0000-4000-8000-000000000003"), "Compass"))))
        assertEquals(listOf("Timer"), watch.launchedApps())
    }
}
