package com.garmin.health

import android.content.Context
import android.os.Looper
import com.valnevan.multi.SdkBehindTheCheck
import org.robolectric.Shadows.shadowOf

internal object SdkDeviceManagerTestSupport {
    /** The device manager as the SDK's initialization creates it once the licence check has passed. */
    fun deviceManager(context: Context): DeviceManager = SdkBehindTheCheck.deviceManager(context)

    /** Runs the main looper until the condition holds or ten seconds pass. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return false
    }
}
