/*
 * Rebuilds a set of per-data-type FIT message handlers for one device and runs every pending
 * logged-data file through them. Each file sync first calls onSyncComplete, which clears the
 * registered processors and re-adds only the handlers the license check allows. Files are then
 * processed one by one. Each handler's callback forwards parsed records and raw data to the shared
 * LoggedDataListener. listener attaches each handler to a message broadcaster so that it receives
 * decoded messages.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingType
import com.garmin.health.licensing.LicenseProto

/**
 * The isRealtime and batchSize values are passed unchanged to every handler. licenseCheck is asked
 * once per feature every time the handlers are rebuilt, and it is asked with null for the
 * wrist-event handler.
 */
internal class LoggingFileProcessor(
    private val deviceIdentifier: String,
    private val dataPersistenceCapabilities: LoggedDataListener,
    private val isRealtime: Boolean = false,
    private val batchSize: Int = 10000,
    private val onStartCallback: (() -> Unit)? = null,
    private val licenseCheck: (LicenseProto.LoggingFeature?) -> Boolean
) : FitFileProcessor<FileProcessingResult>(deviceIdentifier) {
    companion object {
        private val LOG = LogRegistry.getLogger("go0")
    }

    /**
     * Calls onSyncComplete before the loop so the handler list matches the current license state.
     * Otherwise handlers from an earlier sync would stay registered, or a revoked feature would
     * still be processed. Progress reported here runs from 50 upward.
     */
    override fun createProcessor(
        fileCapabilities: FileProcessingListener,
        progress: ((Int) -> Unit)?
    ): FileProcessingResult {
        onSyncComplete()

        val count = fileCapabilities.count
        // Worked example: with count 4 and i 1, the value is 1/4 × 50 = 12.5, which rounds to 13
        // and reports 63. The last file (i 3) reports 88, so this loop never reports 100.
        for (i in 0 until count) {
            // The loop reads result once per index. When it is null, that index is skipped: it
            // gets no progress, no onFailure and no onResult.
            fileCapabilities.result?.let { nextFile ->
                // File processing covers the second half of the overall progress
                progress?.invoke(Math.round(i.toFloat() / count * 50.0f) + 50)
                LogRegistry.getLogSink()?.invoke(
                    "[$deviceIdentifier] Starting to process file: name=${nextFile.name}, key=${nextFile.size}"
                )

                // A non-null value from processFile is treated as the processing error. A null
                // value means the file was handled without error.
                processFile(nextFile)?.let {
                    LogRegistry.getLogSink()?.invoke(
                        "[$deviceIdentifier] Finished processing file with error: name=${nextFile.name}, key=${nextFile.size}, error=$it"
                    )
                    LOG.error(
                        "Caught error in processing data file startTimestamp=${nextFile.size}, storing file as error file",
                        it
                    )
                    // The failure is reported first, and then onResult below still runs for the
                    // same file. A file with an error is therefore reported twice, once through
                    // each callback.
                    fileCapabilities.onFailure(nextFile, it)
                }

                // Runs for every non-null file whether or not an error occurred.
                fileCapabilities.onResult(nextFile)
            }
        }
        // A fresh result is returned every time. Per-file errors are reported only through
        // onFailure and are not carried in the return value.
        return FileProcessingResult()
    }

    override fun applyProcessor(mesgBroadcaster: MesgBroadcaster, processor: BatchInserter<*, *>) {
        LOG.info("Registering processor")
        // The processor subscribes itself to the broadcaster, so it must be started before
        // messages are broadcast or it will miss them.
        processor.start(mesgBroadcaster)
    }

    /**
     * Clearing first makes repeated calls idempotent, so each handler type is registered at most
     * once. Registration order below decides the order of the processors list.
     */
    override fun onSyncComplete() {
        getProcessors().clear()
        if (licenseCheck(null)) {
            // This handler is gated on licenseCheck(null), not on a specific LoggingFeature. Its
            // callback turns one wristEvents value into both wrist status data and wrist event
            // data.
            addProcessor(HsaEventBatchInserter(deviceIdentifier, isRealtime, batchSize) { wristEvents, rawData ->
                onStartCallback?.invoke()
                if (wristEvents != null) {
                    dataPersistenceCapabilities.onWristStatusData(with(CustomLogBuilder) { wristEvents.toWristStatusList() })
                    dataPersistenceCapabilities.onEventData(with(CustomLogBuilder) { wristEvents.toLoggingEventList() })
                }
                // Raw data is forwarded whether or not the parsed wrist events were null, tagged
                // with the LoggingType that matches this handler.
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.WRIST_EVENTS, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_HEART_RATE)) {
            // Every licensed handler below follows the same pattern: parsed data and raw data are
            // each forwarded only when non-null, and the raw data is tagged with its own
            // LoggingType.
            addProcessor(HeartRateSyncOperation(deviceIdentifier, isRealtime, batchSize) { heartRateData, rawData ->
                onStartCallback?.invoke()
                heartRateData?.let { dataPersistenceCapabilities.onHeartRateData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.HEART_RATE, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_HEART_RATE_VARIABILITY)) {
            addProcessor(LoggedBbiTask(deviceIdentifier, isRealtime, batchSize) { bbiData, rawData ->
                onStartCallback?.invoke()
                bbiData?.let { dataPersistenceCapabilities.onBbiData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.BBI, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_PULSE_OX)) {
            addProcessor(Spo2PersistTask(deviceIdentifier, isRealtime, batchSize) { spo2Data, rawData ->
                onStartCallback?.invoke()
                spo2Data?.let { dataPersistenceCapabilities.onSpo2Data(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.SPO2, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_RESPIRATION)) {
            addProcessor(RespirationDataHandler(deviceIdentifier, isRealtime, batchSize) { respirationData, rawData ->
                onStartCallback?.invoke()
                respirationData?.let { dataPersistenceCapabilities.onRespirationData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.RESPIRATION, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_STEPS)) {
            addProcessor(StepLogBatchInserter(deviceIdentifier, isRealtime, batchSize) { stepData, rawData ->
                onStartCallback?.invoke()
                stepData?.let { dataPersistenceCapabilities.onStepData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.STEPS, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_STRESS)) {
            addProcessor(StressDataSync(deviceIdentifier, isRealtime, batchSize) { stressData, rawData ->
                onStartCallback?.invoke()
                stressData?.let { dataPersistenceCapabilities.onStressData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.STRESS, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_ZERO_CROSSING)) {
            addProcessor(ZeroCrossingOperation(deviceIdentifier, isRealtime, batchSize) { zeroCrossingData, rawData ->
                onStartCallback?.invoke()
                zeroCrossingData?.let { dataPersistenceCapabilities.onZeroCrossingData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.ZERO_CROSSING, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_ACTIGRAPHY)) {
            addProcessor(ActigraphyDataHandler(deviceIdentifier, isRealtime, batchSize) { actigraphyData, rawData ->
                onStartCallback?.invoke()
                actigraphyData?.let { dataPersistenceCapabilities.onActigraphyData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.ACTIGRAPHY_1, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_ACCELEROMETER)) {
            addProcessor(AccelerometerPersistTask(deviceIdentifier, isRealtime, batchSize) { accelerometerData, rawData ->
                onStartCallback?.invoke()
                accelerometerData?.let { dataPersistenceCapabilities.onAccelerometerData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.ACCELEROMETER, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_GYROSCOPE)) {
            addProcessor(GyroscopeDataTask(deviceIdentifier, isRealtime, batchSize) { gyroscopeData, rawData ->
                onStartCallback?.invoke()
                gyroscopeData?.let { dataPersistenceCapabilities.onGyroscopeData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.GYROSCOPE, it) }
            })
        }

        if (licenseCheck(LicenseProto.LoggingFeature.LOGGING_ENHANCED_BBI)) {
            addProcessor(EnhancedBbiDataSync(deviceIdentifier, isRealtime, batchSize) { enhancedBbiData, rawData ->
                onStartCallback?.invoke()
                enhancedBbiData?.let { dataPersistenceCapabilities.onEnhancedBbiData(it) }
                rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.ENHANCED_BBI, it) }
            })
        }

        // Skin temperature is registered without a license check
        addProcessor(SkinTemperatureDataHandler(deviceIdentifier, isRealtime, batchSize) { skinTemperatureData, rawData ->
            onStartCallback?.invoke()
            // Like the licensed handlers, this one forwards parsed and raw data independently and
            // fires onStartCallback on each delivery.
            skinTemperatureData?.let { dataPersistenceCapabilities.onSkinTemperatureData(it) }
            rawData?.let { dataPersistenceCapabilities.onRawData(LoggingType.SKIN_TEMPERATURE, it) }
        })
    }
}
