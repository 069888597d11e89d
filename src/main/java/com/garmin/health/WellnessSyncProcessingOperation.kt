/*
 * Runs wellness processing for one device as a sync operation and hands any weight-scale results
 * to biometrics listeners. execute starts processing and keeps the deferred in pending so isActive
 * and cancel can reach it during the await. Each weight entry is posted to every listener on the
 * handler, which then launches an IO coroutine to resolve user settings and deliver the data or a
 * failure.
 */
package com.garmin.health

import android.os.Handler
import com.garmin.health.ServiceContracts.UserSettingsRepository
import com.garmin.health.settings.UserSettings
import com.garmin.health.sync.BiometricsSyncListener
import com.garmin.health.sync.WeightScaleData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class WellnessSyncProcessingOperation internal constructor(
    val handler: Handler,
    val device: Device,
    private val wellnessProcessingCapability: WellnessProcessingCapability<WeightScaleBatch>,
    private val userSettingsCapability: () -> UserSettingsRepository,
    private val biometricListeners: () -> Set<BiometricsSyncListener>,
    private val priorityLevel: Int,
) : SyncOperation(
        "WELLNESS_PROCESSING",
        priorityLevel,
        30.seconds,
    ) {
    /**
     * Null until execute starts processing, so isActive reports false before that.
     */
    private var pending: Deferred<out WeightScaleBatch?>? = null
    private val scope = CoroutineScope(CoroutineName("WellnessSyncProcessingOperation") + Dispatchers.IO)

    override fun isActive(): Boolean {
        val deferred = pending
        return deferred?.isActive ?: false
    }

    override val priority: Int
        get() = priorityLevel

    override fun cancel(explicit: Boolean, timesOut: Boolean) {
        logger.debug("SyncTesting: Wellness Processing has been cancelled!")
        // Cancelling the deferred makes the await in execute throw, so no weight data is
        // delivered.
        pending?.let { it.cancel("Wellness processing operation has been cancelled explicit=$explicit, timesOut=$timesOut") }
        super.cancel(explicit, timesOut)
    }

    override suspend fun execute(onProgress: (Int) -> Unit): SyncOperationResult {
        logger.debug("SyncTesting: Wellness Processing has Started!")
        // The first callback only marks activity, while the second also forwards the progress
        // value. The deferred is stored before awaiting so that a concurrent cancel can reach it.
        val deferred = wellnessProcessingCapability.processAsync(
            device.address(),
            device.unitId(),
            { operationDidProgress() },
            {
                onProgress(it)
                operationDidProgress()
            },
        ).also { pending = it }
        // A null deferred or a null result skips weight delivery and gives a SyncOperationResult with
        // a null auditor.
        val await = deferred?.await()
        logger.debug("SyncTesting: Finished Awaiting Wellness Processing!")
        // Null entries are skipped, and the settings provider is fetched anew for each entry.
        await?.scaleData?.forEach {
            it?.let {
                onWeightData(it, userSettingsCapability.invoke())
            }
        }
        logger.debug("SyncTesting: Wellness Processing has Completed!")
        return SyncOperationResult(await?.session)
    }

    fun biometricListenersProvider(): () -> Set<BiometricsSyncListener> {
        return biometricListeners
    }

    /**
     * The listener set is read on every call, and each callback is posted separately to the
     * handler.
     */
    private fun notifyListeners(operation: (BiometricsSyncListener) -> Unit) {
        for (biometricsSyncListener in biometricListeners.invoke()) {
            handler.post { operation(biometricsSyncListener) }
        }
    }

    private fun onWeightData(
        weightData: WeightScaleData,
        syncUserSettingsProvider: UserSettingsRepository,
    ) = notifyListeners {
        scope.launch {
            try {
                val userSettings: UserSettings? = it.getUserSettings(device)
                val userSettings2 =
                    userSettings ?: syncUserSettingsProvider.getUserSettings(device.unitId()).get()
                it.onBiometricsData(device, weightData.calculateForUser(userSettings2))
            } catch (throwable: Throwable) {
                // The throwable's cause is reported when it has one, otherwise the throwable
                // itself.
                it.onBiometricsFailure(device, throwable.cause ?: throwable)
            }
        }
    }

    companion object {
        internal val logger = ClassLogger.FACTORY.forClass(WellnessSyncProcessingOperation::class.java)
    }
}
