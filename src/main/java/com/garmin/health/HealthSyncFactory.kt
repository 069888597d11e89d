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
    private val persistence: SyncPersistence,
    private val initArgs: InitArgs,
) {

    fun createDeviceSyncTask(): PayloadProcessor<WrapperResult> {
        return object : PayloadProcessor<WrapperResult>() {

            override fun acceptPayload(payload: ByteArray?): Boolean {
                return payload?.run(::validateBytes) ?: false
            }

            override suspend fun process(
                md5: String,
                fileId: Long,
                processCallback: () -> Unit
            ): WrapperResult {
                return WrapperResult(SyncAudit(initArgs.appId, initArgs.filesDir), emptyList())
            }
        }
    }

    private fun validateBytes(hash: ByteArray): Boolean {
        return InflatingCodec.hasHeader(hash)
    }

    fun createLicenseSyncTask(): PayloadProcessor<SyncResult> {
        return ProfileSyncTask()
    }

    /**
     * Inner class so it can use the factory's persistence and initArgs.
     */
    inner class ProfileSyncTask : PayloadProcessor<SyncResult>() {
        override fun acceptPayload(payload: ByteArray?): Boolean {
            return payload?.run(::validateBytes) ?: false
        }

        override suspend fun process(
            md5: String,
            fileId: Long,
            processCallback: () -> Unit
        ): SyncResult {
            return LoggingFileProcessor(
                md5,
                persistence.getDataPersist(),
                true,
                processCallback = processCallback,
                featureFilter = { feature: LoggingFeature? ->
                    if (feature == null) {
                        // A record with no feature falls back to the feature set's default
                        // enablement.
                        initArgs.toFeatureSet().isEnabledByDefault()
                    } else {
                        initArgs.toFeatureSet().isEnabled(feature)
                    }
                }
            ).createProcessor(SyncFileContext(fileId, persistence)) { progress: Int ->
                wellnessProgressListeners[fileId]?.also {
                    it.forEach { it.invoke(progress) }
                }
            }
        }
    }

    companion object {

        val logger: Logger2 = Logger2.forClass(HealthSyncFactory::class.java)
    }
}
