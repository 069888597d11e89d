/*
 * Starts Garmin Health initialization for the service, then suspends and checks once a second
 * until the SDK reports that it is initialized.
 */
package app.bridge2

import android.util.Log
import com.garmin.health.AbstractGarminHealth
import com.garmin.health.GarminHealth
import com.valnevan.multi.CompanionService
import kotlinx.coroutines.delay

internal suspend fun runGarminInit(service: CompanionService, appKey: String): Int {
    Log.i("CompanionService", "GarminHealth.initialize started")
    GarminHealth.initialize(service, appKey)
    delay(1000L)

    while (true) {
        if (AbstractGarminHealth.isInitialized()) {
            // The Int returned is whatever Log.i returns. Reaching this line is the only way out
            // of the loop.
            return Log.i("CompanionService", "GarminHealth.initialize done")
        }

        Log.i("CompanionService", "GarminHealth.initialize waiting...")
        delay(1000L)
    }
}
