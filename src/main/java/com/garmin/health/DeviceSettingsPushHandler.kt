/*
 * Sends auto-upload, weather and LiveTrack settings to a connected device over two paths that run
 * concurrently. `process` must run first to set the logger, messenger and device info, and
 * `onProfileUpdate` must supply the FIT handler; until then these lateinit fields throw when read.
 * Non-legacy devices get a byte payload written as message 5026. Legacy devices, and devices
 * listing any of message types 22–25, get `fitHandler.sendDeviceStatus`. Both are started as async
 * children and awaited together, and any failure is logged and wrapped.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class DeviceSettingsPushHandler: ProfileSink {
    private lateinit var logger: org.slf4j.Logger
    private lateinit var messenger: GfdiMessageChannel
    private lateinit var fitHandler: FitHandler
    private lateinit var deviceInfo: DeviceConnectionInfo

    /**
     * Field numbers that match the ids written into the 5026 payload below.
     */
    companion object {
        const val SETTING_AUTO_UPLOAD = 6
        const val SETTING_WEATHER_CONDITIONS = 7
        const val SETTING_WEATHER_ALERTS = 8
    }

    /**
     * Declares no message types for this sink.
     */
    override fun getIds(): Set<Int> = emptySet()

    override fun onProfileUpdate(fitHandler: FitHandler) {
        this.fitHandler = fitHandler
    }

    override fun remove(recordId: String) {}

    /**
     * Logger and messenger are assigned before the type check, so a call that throws here still
     * replaces them.
     */
    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        logger = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("SetDeviceSettingsManager", this, deviceInfo.modelName))

        this.messenger = messenger
        if (deviceInfo is DeviceConnectionInfo) {
            this.deviceInfo = deviceInfo
        } else {
            throw IllegalStateException("Expected GfdiDeviceInfo")
        }
    }

    /**
     * Sends auto upload and weather settings via 5026, and via 5011/5012 when the device uses
     * FIT for configuration or supports LiveTrack.
     */
    suspend fun sendSettings(
        isAutoUploadEnabled: Boolean,
        isWeatherConditionEnable: Boolean,
        isWeatherAlertsEnable: Boolean,
        isLiveTrackEnabled: Boolean,
        isLiveTrackAutoStartEnabled: Boolean
    ) = coroutineScope {
        // Legacy devices get an already-completed deferred with an empty array, so awaiting it
        // below returns at once.
        val deviceSettingsRequest =
            if (deviceInfo.isLegacy) {
                // 5011/5012 will be sent for legacy devices.
                CompletableDeferred<ByteArray>().apply { complete(ByteArray(0)) }
            } else {
                // Layout is a count byte followed by one (id, length 1, value) triple per setting.
                // For example, autoUpload=true, conditions=false and alerts=true give 03 06 01 01
                // 07 01 00 08 01 01, which is ten bytes.
                val stream = ByteArrayOutputStream().apply {
                    writeUnsignedByte(3) // number of settings
                    writeUnsignedByte(SETTING_AUTO_UPLOAD) // field 6
                    writeUnsignedByte(1)
                    writeUnsignedByte(if (isAutoUploadEnabled) 1 else 0)
                    writeUnsignedByte(SETTING_WEATHER_CONDITIONS) // field 7
                    writeUnsignedByte(1)
                    writeUnsignedByte(if (isWeatherConditionEnable) 1 else 0)
                    writeUnsignedByte(SETTING_WEATHER_ALERTS) // field 8
                    writeUnsignedByte(1)
                    writeUnsignedByte(if (isWeatherAlertsEnable) 1 else 0)
                }
                logger.debug("Send settings via 5026: autoUpload=$isAutoUploadEnabled, weatherConditions=$isWeatherConditionEnable, weatherAlerts=$isWeatherAlertsEnable")
                async { messenger.writeBytes(5026, stream.toByteArray()) }
            }

        val supportedTypes = deviceInfo.supportedMessageTypes
        // LiveTrack counts as supported if the device lists any one of message types 22, 23, 24 or
        // 25.
        val supportLiveTrack = (22 in supportedTypes) ||
            (23 in supportedTypes) ||
            (24 in supportedTypes) ||
            (25 in supportedTypes)
        // A non-legacy device that lists type 23 takes both paths: the 5026 write and the FIT
        // device status.
        val liveTrackAndWeatherSettingsRequest = if (deviceInfo.isLegacy || supportLiveTrack) {
            logger.debug("""
                Send settings via 5011/5012
                deviceUsesFitForConfig=${deviceInfo.isLegacy}
                supportsLiveTrack=$supportLiveTrack
                autoUpload=$isAutoUploadEnabled
                liveTrackEnabled=$isLiveTrackEnabled
                liveTrackAutoStartEnabled=$isLiveTrackAutoStartEnabled
                weatherCondition=$isWeatherConditionEnable
                weatherAlerts=$isWeatherAlertsEnable
            """.trimIndent())
            // Started as async so it runs at the same time as the 5026 write.
            async {
                fitHandler.sendDeviceStatus(
                    isAutoUploadEnabled,
                    isLiveTrackEnabled,
                    isLiveTrackAutoStartEnabled,
                    isWeatherAlertsEnable,
                    isWeatherConditionEnable
                )
            }
        } else {
            // Completed placeholder so the await below does not wait when this path is skipped.
            CompletableDeferred<Unit>().apply { complete(Unit) }
        }

        // Both deferreds are awaited in order, and any exception caught from either is logged and
        // rethrown inside a GattException.
        try {
            deviceSettingsRequest.await()
            liveTrackAndWeatherSettingsRequest.await()
        } catch (error: Exception) {
            logger.warn("Failed to send device settings", error)
            throw GattException("Failed to send device settings", error)
        }
    }
}
