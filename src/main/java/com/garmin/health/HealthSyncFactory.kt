/*
 * Builds the payload processors used during sync. Both accept a payload only when it is non-null
 * and InflatingCodec reports a header. The device task returns an audit with no results and never
 * reads the payload. The license task runs a LoggingFileProcessor over the persisted data,
 * filtering features through the init arguments, and forwards progress to the listeners registered
 * for the file id.
 */
package com.garmin.health

import com.garmin.health.internal.InitArgs
import com.garmin.health.licensing.LicenseProto.LoggingFeature

internal class HealthSyncFactory(
    private val persistence: FitFileStore,
    private val initArgs: InitArgs,
) {

    fun createDeviceSyncTask(): WellnessProcessingCapability<WeightScaleBatch> {
        return object : WellnessProcessingCapability<WeightScaleBatch>() {

            override fun acceptPayload(payload: ByteArray): Boolean {
                return payload.run(::validateBytes)
            }

            override suspend fun process(
                md5: String,
                fileId: Long,
                processCallback: (() -> Unit)?
            ): WeightScaleBatch {
                return WeightScaleBatch(SyncAudit(initArgs.appId, initArgs.filesDir), emptyList())
            }
        }
    }

    private fun validateBytes(hash: ByteArray): Boolean {
        return InflatingCodec.hasHeader(hash)
    }

    fun createLicenseSyncTask(): WellnessProcessingCapability<FileProcessingResult> {
        return ProfileSyncTask()
    }

    /**
     * Inner class so it can use the factory's persistence and initArgs.
     */
    inner class ProfileSyncTask : WellnessProcessingCapability<FileProcessingResult>() {
        override fun acceptPayload(payload: ByteArray): Boolean {
            return payload.run(::validateBytes)
        }

        override suspend fun process(
            md5: String,
            fileId: Long,
            processCallback: (() -> Unit)?
        ): FileProcessingResult {
            return LoggingFileProcessor(
                md5,
                persistence.dataPersist,
                true,
                onStartCallback = processCallback,
                licenseCheck = { feature: LoggingFeature? ->
                    if (feature == null) {
                        // A record with no feature falls back to the feature set's default
                        // enablement.
                        initArgs.toFeatureSet().hasProducts()
                    } else {
                        initArgs.toFeatureSet().hasProduct(feature)
                    }
                }
            ).createProcessor(FitFileTransferListener(fileId, persistence)) { progress: Int ->
                progressListeners[fileId]?.also {
                    it.forEach { it.invoke(progress) }
                }
            }
        }
    }

    companion object {

        val logger: ClassLogger = ClassLogger.forClass(HealthSyncFactory::class.java)
    }
}
