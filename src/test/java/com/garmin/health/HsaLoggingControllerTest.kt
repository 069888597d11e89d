package com.garmin.health

import com.garmin.health.customlog.DataSource
import com.garmin.health.customlog.HsaLoggingController
import com.garmin.health.customlog.LegacyLoggingStatus
import com.garmin.health.internal.InitArgs
import com.garmin.health.licensing.LicenseProto.LoggingFeature
import com.garmin.health.proto.HSAProto.HSAFitLogSourceConfig
import com.garmin.proto.generated.GDIHSAData.HSAGenericRequest
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.function.Supplier

/**
 * Logging types and intervals set on a watch: the controller sends each licensed source's state and
 * interval through the SDK's protobuf manager and reports what the watch answers.
 */
@RunWith(RobolectricTestRunner::class)
class HsaLoggingControllerTest {
    private val watchAddress = "AA:BB:CC:DD:EE:01"
    private val unitId = 3_000_000_002L

    /** The watch's side of the link: it keeps each source setting it is sent and answers with it. */
    private class Watch : DeviceMessenger {
        val received = CopyOnWriteArrayList<HSAFitLogSourceConfig>()
        override fun addListener(listener: DeviceProtobufRequestListener) {}
        override suspend fun sendNotification(smart: Smart) {}
        override suspend fun sendRequest(smart: Smart): Smart {
            val request = SmartMessages.unwrapSmart(smart) as HSAGenericRequest
            val config = HSAFitLogSourceConfig.parseFrom(request.data)
            received.add(config)
            return SmartMessages.wrapInSmart(HSAGenericResponse.newBuilder().setStatus(HSAGenericResponse.ResponseStatus.OK)
                .setId(request.id).setData(config.toByteString()))!!
        }
    }

    @Test
    fun sourceStatesAndIntervalsReachTheWatch() {
        val context = RuntimeEnvironment.getApplication()
        // What the SDK's initialization builds after a passing licence check.
        val initArgs = InitArgs.newBuilder().setFilesDirPath(context.filesDir.absolutePath)
            .setFeatureSets(emptyList(), emptyList(), listOf(LoggingFeature.LOGGING_HEART_RATE, LoggingFeature.LOGGING_STEPS))
            .build()
        val service = HealthDataService(context, initArgs, BaseHealthDataService.DatabaseManagers(context, initArgs))
        val profiles = service.sourceRepository
        // The watch told the SDK at setup that it takes HSA logging settings (bit 6); the record is
        // stored the way FeatureSupportManager stores a new device's.
        profiles.updateProfile(DeviceFeatureSupport(watchAddress, unitId, 1, null, null, 1, 1, 1 shl 6)).get(5, TimeUnit.SECONDS)
        val proxy = ConnectionProxy(emptySet())
        val protobufs = ProtobufManager(emptySet(), proxy)
        val dto = DeviceInfoDto(unitId, watchAddress, 3290, "Watch", 1200, null, 1_000L, 26, null, null, null, null, 0)
        val watch = Watch()
        protobufs.initialize(DeviceInfoDto.DeviceInfoAdapter(dto), watch, ExtensionRegistryLite.newInstance())
        val device = LoggingDevice(context, DeviceInfoDto.DeviceInfoAdapter(dto), initArgs, null, null, null,
            FeatureSupportManager(profiles, protobufs, proxy, null), Supplier { null }, protobufs, DeviceCatalog(context),
            null, null, null, null, null, Supplier { true })
        device.setConnectionState(ConnectionState.CONNECTED)
        val controller = HsaLoggingController(protobufs, { false }, profiles, initArgs)
        val statuses = LinkedBlockingQueue<LegacyLoggingStatus>()

        // As the device manager asks: the support checks are skipped (force).
        controller.setLoggingState(device, DataSource.HEART_RATE, true, 60, { statuses.add(it) }, true)
        val heartRate = statuses.poll(10, TimeUnit.SECONDS)!!
        assertEquals(LegacyLoggingStatus.State.LOGGING_ON, heartRate.state)
        assertEquals(60, heartRate.interval)

        // Steps take no interval: the watch is sent 1.
        controller.setLoggingState(device, DataSource.STEPS, false, 60, { statuses.add(it) }, true)
        assertEquals(LegacyLoggingStatus.State.LOGGING_OFF, statuses.poll(10, TimeUnit.SECONDS)!!.state)

        // An unlicensed source is refused before anything is sent.
        controller.setLoggingState(device, DataSource.RESPIRATION, true, 10, { statuses.add(it) }, true)
        assertEquals(LegacyLoggingStatus.State.ERROR_LOGGING_TYPE_NOT_LICENSE, statuses.poll(10, TimeUnit.SECONDS)!!.state)

        assertEquals(listOf(HSAFitLogSourceConfig.SourceType.HEART_RATE to 60, HSAFitLogSourceConfig.SourceType.STEPS to 1),
            watch.received.map { it.source to it.processingInterval })
        assertEquals(listOf(true, false), watch.received.map { it.state })
    }
}
