/*
 * Works out whether a connected device supports data logging and which data sources it can record,
 * by sending a series of protobuf requests through ProtobufManager. attemptQueryStatus runs on an
 * IO coroutine. It checks three HSA feature bits, may enable compression, then reads the logging
 * capability bitfield in one of two ways and maps its bits to DataSource values through bitFor.
 * Results are kept in private fields that onStatusUpdated later copies into DeviceFeatureSupport,
 * so that call only carries query data after a query has finished.
 */
package com.garmin.health

import com.garmin.health.customlog.DataSource
import com.garmin.health.customlog.LoggingType
import com.garmin.health.proto.HSAProto
import com.garmin.health.settings.Feature
import com.garmin.health.settings.SupportStatus
import com.garmin.proto.generated.GDIHSAData.HSAFeatures
import com.garmin.proto.generated.GDIHSAData.HSAFeaturesRequest
import com.garmin.proto.generated.GDIHSAData.HSAFeaturesResponse
import com.garmin.proto.generated.GDIHSAData.HSAFitFileCompressionRequest
import com.garmin.proto.generated.GDIHSAData.HSAFitFileCompressionResponse
import com.garmin.proto.generated.GDIHSAData.HSAFitLogCapabilitiesRequest
import com.garmin.proto.generated.GDIHSAData.HSAFitLogCapabilitiesResponse
import com.garmin.proto.generated.GDIHSAData.HSAGenericRequest
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse
import com.google.common.util.concurrent.SettableFuture
import com.google.protobuf.MessageLite
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as both a connection-aware feature query and its own CoroutineScope, so every launch uses
 * the context declared below.
 */
internal class LoggingOperation(
        private val device: CoreDevice,
        private val protobufManager: AsyncMesgSender,
        private val configurationProvider: CapabilityCache,
        connectionMonitor: ConnectionStateAccess
) : FeatureSupportManager.ConnectionAwareQuery(
        device,
        Feature.DATA_LOGGING,
        connectionMonitor
), CoroutineScope
{

    // Holds the first supported-IDs entry from the metadata response, and stays 0 when the generic
    // path is not taken.
    private var capabilityFlags = 0
    private var hsaVersion: Int = 0
    // Stays null until the query runs, and onStatusUpdated reports null as false.
    private var genericMsgSupported: Boolean? = null
    private var compressionSupported: Boolean? = null
    // Grows across queries through +=, so sources found in an earlier attempt remain.
    private val supportedDataSources = mutableSetOf<DataSource>()

    // Completes the future once on each path: NOT_SUPPORTED from the local check, NOT_SUPPORTED or
    // ENABLED from the device replies, or WAITING_UNKNOWN when any request, cast or parse throws.
    @Suppress("SuspendCoroutineLeakException")
    override fun queryAsync(completeFuture: SettableFuture<SupportStatus>) {

        getUnsupportedStatus()?.let {
            completeFuture.set(it)
            return
        }

        launch {
            try {
                // Query supported feature flags over generic HSA
                genericMsgSupported = checkHsaFeature(HSAFeatures.GENERIC_MSG)
                // Generic and compression support are stored before the logging check, so they are
                // kept even when logging turns out unsupported.
                compressionSupported = checkHsaFeature(HSAFeatures.CUSTOM_DATA_COMPRESSION)
                val supported = checkHsaFeature(HSAFeatures.CUSTOM_DATA_LOGGING)

                // Stop here if unsupported
                if (!supported) {
                    completeFuture.set(SupportStatus.NOT_SUPPORTED)
                    return@launch
                }

                // If allowed, set compression mode
                if (compressionSupported == true)
                    enableCompression()

                // Query supported data types
                supportedDataSources += if (genericMsgSupported == true) {

                    // Query supported data types over generic HSA
                    capabilityFlags = queryHsaProtoMetadata()
                    // When bit 4 of the flags is set, the type list comes from a generic request
                    // whose payload is parsed as capabilities. Otherwise the direct capabilities
                    // request is used, which is also the only path for devices without generic
                    // messages.
                    if (LoggingSourceMapper.LoggingFlags.hasBit4(capabilityFlags)) {
                        LOG.info("Now checking data logging types over generic HSA queries...")
                        queryTypesHsaProto()
                    } else {
                        queryTypesGdi()
                    }
                } else {
                    queryTypesGdi()
                }

                // Enhanced BBI is switched off on the device whenever it is supported
                if (supportedDataSources.contains(DataSource.ENHANCED_BBI)) {
                    device.setLogging(LoggingType.ENHANCED_BBI, false) { }
                }
                completeFuture.set(SupportStatus.ENABLED)
            } catch (e: Throwable) {
                // If this fails, set unknown
                LOG.error("Error occurred while querying and processing HSA data states...")
                // Catching Throwable also covers a ClassCastException from an unexpected response
                // type and an index failure on an empty supported-IDs list.
                completeFuture.set(SupportStatus.WAITING_UNKNOWN)
            }
        }
    }

    override fun isReconnectable(): Boolean = true

    // Copies the cached query results into the status object. Before any query finishes these are
    // 0, an empty set and false.
    override fun onStatusUpdated(dto: DeviceFeatureSupport) {
        dto.apply {
            dataVersion = capabilityFlags
            setDataSources(supportedDataSources)
            setSupportsGenericQuery(genericMsgSupported ?: false)
        }
    }

    private suspend fun queryTypesHsaProto(): Set<DataSource> {
        // Request supported logging types over generic HSA
        val response = protobufManager.send<MessageLite>(deviceAddress, unitId, HSAGenericRequest.newBuilder().setId(4))

        @Suppress("BlockingMethodInNonBlockingContext")
        val capsResponse = HSAProto.HSAFitLogCapabilitiesResponse.parseFrom((response as HSAGenericResponse).data)

        LOG.debug("Device=%s Logging type support response received! Loading types.", deviceAddress)
        // A source is kept when its bit overlaps the bitfield. For example, a bitfield of 0x84
        // yields STEPS (0x80) and HEART_RATE (0x4).
        val supported = DataSource.values().filter { capsResponse.capabilitiesBf.and(bitFor(it)) > 0 }.toSet()
        LOG.info("{{TestHarnessOutput}} Supported logging types: ${supported.map { x -> x.name }}")
        return supported
    }

    private suspend fun queryHsaProtoMetadata(): Int {
        // Request basic metadata to manage HSA migrations
        val response = protobufManager.send<MessageLite>(deviceAddress, unitId, HSAGenericRequest.newBuilder().setId(1))

        // An empty supported-IDs list makes the index at the end throw, and the caller turns that
        // into WAITING_UNKNOWN. The version is stored in a field but is only used for logging.
        val metadata = HSAProto.HSAMetadata.parseFrom((response as HSAGenericResponse).data)
        hsaVersion = metadata.hsaVersion
        LOG.info("{TestHarnessOutput} HSA Version: $hsaVersion")

        // Multiple supported HSA IDs may require a migration
        if (metadata.supportedIdsList.size > 1)
            LOG.error("WARNING: HSA Supported IDs list has exceeded 32 IDs and may require a migration to account for.")

        // Supported flags are the first entry of supported_ids_list
        return metadata.supportedIdsList[0]
    }

    // Built once, so every launch runs off the main thread under a named coroutine.
    private val context = CoroutineName("LoggingOperation") + Dispatchers.IO
    override val coroutineContext: CoroutineContext get() = context

    // Returns null when the model passes isModelSupported, which means the device still has to be
    // queried.
    private fun getUnsupportedStatus(): SupportStatus? {

        if (!isModelSupported(model)) {
            return SupportStatus.NOT_SUPPORTED
        }
        return null
    }

    // The outcome only affects logging, because a failure status does not stop the support query.
    private suspend fun enableCompression() {
        // Request 'compressed' FIT encoding
        val response = protobufManager.send<MessageLite>(deviceAddress, unitId, HSAFitFileCompressionRequest.newBuilder().setFilesToCompressBf(2))

        val capsResponse = response as HSAFitFileCompressionResponse

        // A response with no status field counts as success.
        if (!capsResponse.hasStatus() || capsResponse.status == HSAFitFileCompressionResponse.ResponseStatus.OK) LOG.debug("Device=%s FitFile compression enabled.", deviceAddress)
        else LOG.debug("Device=%s Error setting FitFile compression. [Device error]", deviceAddress)
    }

    private suspend fun queryTypesGdi(): Set<DataSource> {
        // Request supported logging types over GDI
        val response = protobufManager.send<MessageLite>(deviceAddress, unitId, HSAFitLogCapabilitiesRequest.newBuilder())
        val capsResponse = response as HSAFitLogCapabilitiesResponse

        LOG.debug("Device=%s Logging type support response received! Loading types.", deviceAddress)
        return DataSource.values().filter { capsResponse.capabilitiesBf.and(bitFor(it)) > 0 }.toSet()
    }

    // Each call sends a fresh features request, so attemptQueryStatus makes three round trips for
    // its three flags.
    private suspend fun checkHsaFeature(features: HSAFeatures): Boolean {
        // Request supported HSA feature flags
        val response = protobufManager.send<MessageLite>(deviceAddress, unitId, HSAFeaturesRequest.newBuilder())
        val capsResponse = response as HSAFeaturesResponse
        // A missing bitfield means false. Otherwise the enum's protobuf number is used as the
        // mask; for example, number 4 against bitfield 0x6 gives true.
        return if (!capsResponse.hasFeaturesBf()) false else capsResponse.featuresBf.and(features.number) > 0
    }

    companion object {
        private val LOG = ClassLogger.forClass(LoggingOperation::class.java)
        private const val LOG_TAG = "TestHarnessOutput"

        /**
         * Matches sources by enum name. The three actigraphy sources share one bit, so they are
         * always reported together. Any unlisted name maps to 0, which never passes the > 0 test,
         * so such sources are never reported.
         */
        private fun bitFor(source: DataSource) = when (source.name) {
            "STEPS" -> 0x80
            "STRESS" -> 0x100
            "RAW_ACCELEROMETER" -> 0x8
            "ACTIGRAPHY_1", "ACTIGRAPHY_2", "ACTIGRAPHY_3" -> 0x1000
            "RAW_GYROSCOPE" -> 0x800
            "SKIN_TEMPERATURE" -> 0x8000
            "HEART_RATE_VARIABILITY" -> 0x1
            "WRIST_EVENTS" -> 0x2000
            "ZERO_CROSSING" -> 0x2
            "HEART_RATE" -> 0x4
            "RAW_PPG" -> 0x10
            "PULSE_OX" -> 0x40
            "ENHANCED_BBI" -> 0x4000
            "RESPIRATION" -> 0x20
            else -> 0x0
        }
    }
}
