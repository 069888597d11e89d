/*
 * Sets up file-transfer sync by passing the primary upload and download agents, then any extra
 * destinations and sources, to Configuration2 along with a default BatchConfig. The timing and
 * batch values come from SyncConfig when it sets them and otherwise fall back to the RetryPolicy
 * defaults. The secondary constructor builds the server delegate as a RetrofitDelegate from a
 * NetworkServiceFactory. A single active flag, changed by setActive, drives both isReady and
 * isRunning. Background transfer types are computed lazily from the agents and handed to
 * TransferScheduler as lambdas.
 */
package com.garmin.health

import android.content.Context
import com.garmin.device.filetransfer.core.background.TransferScheduler
import com.garmin.health.TransferCoordinator.BatchConfig
import com.garmin.health.TransferCoordinator.RetryPolicy
import com.garmin.health.RetrofitDelegate.NetworkServiceFactory

/**
 * gcUpload and gcDownload are always placed at index 0 of the agent lists, ahead of the optional
 * extras.
 */
open class FileTransferSync internal constructor(
    private val gcUpload: ConnectUploadAgent,
    private val gcDownload: ConnectDownloadAgent,
    context: Context,
    isAppVisible: () -> Boolean,
    otherUploadDestinations: List<ItemTransfer> = emptyList(),
    otherDownloadSources: List<FileTransferService> = emptyList(),
    private val transferRemoteConfig: SyncConfig,
    private val serverDelegate: FirmwareUpdateService
        ) : Configuration2(
    uploadDestinations = listOf(gcUpload, *otherUploadDestinations.toTypedArray()),
    downloadSources = listOf(gcDownload, *otherDownloadSources.toTypedArray()),
    context = context,
    isAppVisible = isAppVisible,
    batchConfig = BatchConfig()
), DeviceSyncSource, RetryPolicy {

    /**
     * Generates Java overloads for the trailing defaulted parameters, so Java callers can omit the
     * extra agents and SyncConfig.
     */
    @JvmOverloads
    internal constructor(
        serviceFactory: NetworkServiceFactory,
        gcUpload: ConnectUploadAgent,
        gcDownload: ConnectDownloadAgent,
        context: Context,
        isAppVisible: () -> Boolean,
        otherUploadDestinations: List<ItemTransfer> = emptyList(),
        otherDownloadSources: List<FileTransferService> = emptyList(),
        transferRemoteConfig: SyncConfig = SyncConfig()
    ) : this(
        gcUpload,
        gcDownload,
        context,
        isAppVisible,
        otherUploadDestinations,
        otherDownloadSources,
        transferRemoteConfig,
        RetrofitDelegate(CONNECTION_PREFIX, serviceFactory)
    )

    /**
     * Starts true, so the sync reports ready until setActive(false) is called.
     */
    private var active: Boolean = true
    override fun isReady(): Boolean = active

    fun setActive(value: Boolean) {
        active = value
    }

    /**
     * Only asks the primary download agent to refresh its list; upload agents are not touched
     * here.
     */
    override suspend fun syncData(device: DeviceInfo, fromNotification: Boolean) {
        gcDownload.refreshDownloadList(device, fromNotification)
    }

    /**
     * A non-null maxTransferAttempts replaces the RetryPolicy batch size; null falls through to
     * the interface default.
     */
    override fun getBatchSize(device: DeviceInfo, dataType: FileMetadata): Int =
        transferRemoteConfig.maxTransferAttempts ?: super<RetryPolicy>.getBatchSize(device, dataType)

    fun isRunning() = active

    /**
     * Both must hold: a transport that is enabled but not available reports disabled.
     */
    override fun isEnabled() = gcUpload.transport.isConnectAvailable() && gcUpload.transport.isNetworkAvailable()

    /**
     * Marked final, so subclasses can change these delays only through SyncConfig; for example, a
     * null transferRetryInterval yields the RetryPolicy default.
     */
    final override fun getFailureDelay(): Long =
        transferRemoteConfig.transferRetryInterval ?: super<RetryPolicy>.getFailureDelay()

    final override fun getRetryDelay(): Long =
        transferRemoteConfig.deviceListCallInterval ?: super<RetryPolicy>.getRetryDelay()

    final override fun getMinDelay(): Long =
        transferRemoteConfig.serverQueueCallInterval ?: super<RetryPolicy>.getMinDelay()

    override fun isPaused() = false

    override fun getRetryLimit(): Int = DeviceSyncSource.Defaults.getDefaultRetryLimit(this)

    override fun getSettings(): Clock = DeviceSyncSource.Defaults.getDefaultSettings(this)

    /**
     * The lambdas defer the calls, so overrides of getSupportedTypes or getBackgroundDownloadTypes
     * take effect whenever the config reads them.
     */
    override fun getBackgroundConfig(): TransferScheduler =
        TransferScheduler({ getSupportedTypes() }, { getBackgroundDownloadTypes() })


    /**
     * Throws IllegalArgumentException when there is no delegate, no clientInfo or no label;
     * subclasses can override it to supply the id directly.
     */
    open fun getClientId(): String {
        return OmtAnalytics.delegate
            ?.clientInfo?.clientName
            ?: throw IllegalArgumentException(
        "Sync 1.0 defaulted to ConnectMobile. App must supply value with OmtAnalytics/OmtAnalyticsProvider or override omtClientId")
    }


    /**
     * gcUpload sits at index 0, so the search always finds it; backgroundUploadTypes is used only
     * when its currentTypes is null.
     */
    open fun getSupportedTypes() =
        (getUploadAgents().firstOrNull { it is ConnectUploadAgent } as ConnectUploadAgent?)
            ?.currentTypes ?: backgroundUploadTypes

    fun getServerDelegate() = serverDelegate

    /**
     * Lazy, so the types are built once on first use, after uploadAgents has been set by the
     * superclass.
     */
    private val backgroundUploadTypes by lazy { TransferScheduler.preferredChannelsFrom(*getUploadAgents().toTypedArray()) }
    private val lazyBackgroundDownloadTypes by lazy { TransferScheduler.silentChannelsFrom(*getDownloadSources().toTypedArray()) }

    open fun getBackgroundDownloadTypes() = lazyBackgroundDownloadTypes

    internal fun getTransferRemoteConfig() = transferRemoteConfig

    companion object {

        const val SDK_NAME = "Health-Sdk"
        /**
         * Passed to RetrofitDelegate by the secondary constructor.
         */
        const val CONNECTION_PREFIX = "GCFT#"

        fun createAnalyticsClient(serviceFactory: NetworkServiceFactory) =
            OmtFirmwareDownloadAgent(serviceFactory, DefaultClientIdProvider)

        @JvmStatic
        fun initialize() {
        }

        /**
         * Resolves the client id on every invoke by fetching the AppServicesHolder instance,
         * requiring its connect transfer config and asking that config for the id.
         */
        private object DefaultClientIdProvider: Function0<String> {
            override fun invoke(): String {
                return CoreTransferHelper
                        .AppServicesHolder
                        .getInstance()
                        .requireConnectTransferConfig()
                        .getClientId()
            }
        }
    }
}

/** The name some callers use for the [FileTransferSync]. */
typealias ConnectTransferConfiguration = FileTransferSync
