package com.garmin.health

import android.content.Context
import android.os.Looper
import com.garmin.health.database.GHDeviceDatabaseManager
import com.garmin.health.internal.InitArgs
import com.valnevan.multi.SdkBehindTheCheck
import java.util.function.Supplier
import org.robolectric.Shadows.shadowOf

internal object SdkDeviceManagerTestSupport {
    /**
     * The device manager as the SDK's initialization creates it once the licence check has passed,
     * built for this test's application: the GDI client and control center that other tests leave
     * in the process were made on theirs (and maybe on a phone without Bluetooth).
     */
    fun deviceManager(context: Context, activityContext: Supplier<Context> = Supplier { context }): DeviceManager {
        reset()
        return SdkBehindTheCheck.deviceManager(context, activityContext)
    }

    /**
     * The arguments InitArgsFactory builds from the app's manifest for the SDK's initialization
     * (the check refuses the key, so the licence grants nothing).
     */
    fun initArgsFromManifest(context: Context): InitArgs =
        InitArgsFactory.buildInitArgs(context, "licence", InitArgs.newBuilder().setSdkType(CompanionMode.COMPANION))

    /**
     * Drops the process's GDI client, control center, paired-device database and keys registry, so
     * the next start builds them anew.
     */
    fun reset() {
        GdiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ControlCenter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        GHDeviceDatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AuthRegistry::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until the condition holds or twenty seconds pass. */
    fun idleUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return false
    }
}
