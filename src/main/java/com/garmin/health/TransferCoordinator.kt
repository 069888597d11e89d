/*
 * Holds the transfer agents, retry policy and batching rules for file sync, and checks them all
 * once, in the constructor. The init block checks the upload and download agent lists. It then
 * builds uploadAgents, adding a DeviceXmlReadAgent when none is given and adding the single ad hoc
 * agent from downloadSources when the uploads lack it. getAgentsForDirection and
 * collectFilterOptions read that built list, so agent lookups always see the added entries.
 * RetryPolicy supplies delay and batch defaults, and BatchConfig widens priority groups into delay
 * ranges of TransferPriority.
 */
package com.garmin.health

import android.content.Context
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferAnalytics
import com.garmin.device.filetransfer.core.background.TransferScheduler

/**
 * Construction throws IllegalArgumentException on any invalid agent list or retry setting;
 * uploadDestinations is not stored as given, only copied into uploadAgents.
 */
open class TransferCoordinator @JvmOverloads constructor(
    uploadDestinations: List<ItemTransfer>,
    private val downloadSources: List<FileTransferService>,
    private val context: Context?,
    private val isAppVisible: () -> Boolean = { false },
    private val retryPolicy: RetryPolicy? = null,
    private val batchConfig: BatchConfig = BatchConfig(),
    open var enableCompression: (FileMetadata) -> Boolean = { true }
) {
    open var priorityLevel = SyncOptions.DeviceFileCheck.DEFAULT


    open fun buildResult(resultBuilder: BatchTransfer.Builder) {
        resultBuilder.build()
    }

    // Searches downloadSources first, so when both lists hold an ad hoc factory the download one
    // is returned; null when neither list holds one.
    fun findAdHocAgent(): AdHocMessageSenderFactory? = downloadSources.filterIsInstance<AdHocMessageSenderFactory>().firstOrNull()
        ?: uploadAgents.filterIsInstance<AdHocMessageSenderFactory>().firstOrNull()

    val adHocAgent: AdHocTransferAgent?
        get() = findAdHocAgent() as? AdHocTransferAgent

    internal open fun createAnalytics(): AnalyticsSenderBase {
        return FileTransferAnalytics()
    }

    /**
     * Configuration of transfers with similar priority levels
     */
    fun getBatchConfig() = batchConfig

    // The !! throws NullPointerException when the configuration was built without a context; use
    // nullableContext where that can happen.
    fun getContext(): Context = context!!

    val nullableContext: Context?
        get() = context;

    fun getRetryPolicy() = retryPolicy

    fun getDownloadSources() = downloadSources

    // Only PHONE_TO_DEVICE selects downloadSources; every other direction uses uploadAgents, which
    // include the added DeviceXmlReadAgent and ad hoc agent.
    fun getAgentsForDirection(direction: FileTransferDirection): Collection<DeviceHandler> =
        if (direction == FileTransferDirection.PHONE_TO_DEVICE) downloadSources else uploadAgents

    // Resolution order is the constructor's retryPolicy, then this object if a subclass implements
    // RetryPolicy, then the shared all-defaults policy.
    val resolvedRetryPolicy: RetryPolicy
        get() = retryPolicy ?: this as? RetryPolicy ?: defaultRetryPolicy

    private val uploadAgents : List<ItemTransfer>

    init {

        if (uploadDestinations.isEmpty() && downloadSources.isEmpty())
            throw IllegalArgumentException("Must supply at least one upload or download agent")

        // Agents are compared by config through a HashSet: two agents with equal configs give a
        // set of size 1 against a list of size 2, so construction fails.
        uploadDestinations.size.let { size ->
            if (size != uploadDestinations.mapTo(HashSet()) { it.getConfig() }.size)
                throw IllegalArgumentException("Upload agents must supply distinct filterOptions")
        }

        uploadAgents = buildList<ItemTransfer> {
            addAll(uploadDestinations)

            // At most one DeviceXmlReadAgent is allowed among uploadDestinations; when there is
            // exactly one, it is used as given.
            if (uploadDestinations.any { it is DeviceXmlReadAgent }) {
                uploadDestinations.count { it is DeviceXmlReadAgent }.let { count ->
                    if (count > 1) {
                        throw IllegalArgumentException("Cannot define multiple DeviceXmlReadAgents")
                    }
                }
            } else {
                // Falls back to a DeviceXmlReadAgent backed by the pairing cached device XML, if it can be loaded
                val cachedDeviceXml: UuidBytesStore? = runCatching {
                    // Loaded by class name; a missing class, a failed instantiation or a failed
                    // cast all become null through runCatching, and the agent is still added with
                    // that null.
                    Class.forName("com.garmin.device.pairing.initializer.PairingCachedDeviceXml")
                        .newInstance() as UuidBytesStore
                }.getOrNull()

                this.add(DeviceXmlReadAgent(cachedDeviceXml))
            }

            // The AdHocTransferAgent of downloadSources is added to the upload agents
            // unless uploadDestinations already hold it.
            downloadSources.filterIsInstance<AdHocMessageSenderFactory>().let { adHocAgents ->
                when (adHocAgents.size) {
                    0 ->  {/* no op, there aren't any */}
                    1 -> {
                        val adHocAgent = adHocAgents.first() as? AdHocTransferAgent ?: throw IllegalArgumentException("Non-file-transfer-core implementation of AdHocMessageSenderFactory not supported")
                        uploadDestinations.filterIsInstance<AdHocMessageSenderFactory>().let {
                            if (it.isEmpty()) {
                                this += adHocAgent
                            }
                            else {
                                // Any ad hoc factory already in uploadDestinations must equal the
                                // download one, so it is neither added twice nor replaced.
                                it.forEach { emptyAdHocAgent ->
                                    if (emptyAdHocAgent != adHocAgent) {
                                        throw IllegalArgumentException("Unexpected duplicate AdHocTransferAgent in uploadDestinations")
                                    }
                                }
                            }
                        }
                    }

                    else -> throw IllegalArgumentException("Duplicate AdHocTransferAgents in downloadSources")
                }
            }
        }

        // Only an explicit retryPolicy is checked here; a failureDelay of 0 or below throws.
        retryPolicy?.let {
            if (it.getFailureDelay() <= 0) throw IllegalArgumentException("if non-null failureDelay must be positive non-zero value")
        }
    }

    // Keeps the agents for the file's direction that pass canAgentProceed and joins their required
    // keys into one set. Repeated keys collapse in the final set, and the result is empty when no
    // agent passes.
    fun collectFilterOptions(metadata: FileMetadata, device: DeviceInfo): Set<String> {
        return getAgentsForDirection(FileTransferDirection.valueOf(metadata.direction.name)).filter { agent ->
            canAgentProceed(agent, device, metadata)
        }
        .fold(mutableListOf<String>()) { options, agent ->
            options.addAll(agent.getRequiredKeys(metadata, device))
            options
        }.toSet()
    }

    // An exception from the supplied lambda counts as not visible, and the default lambda also
    // returns false.
    val isAppVisibleSafe
        get() = runCatching { isAppVisible() }.getOrDefault(false)

    fun getUploadAgents(): List<ItemTransfer>
    {
        return uploadAgents;
    }
    // Every method has a default, so an empty implementation gives 300000 ms (five minutes) for
    // the min, retry and failure delays and a batch size of 25 for every device and file.
    interface RetryPolicy {
        fun getMinDelay(): Long {
            return DEFAULT_RETRY_DELAY_MS
        }

        fun getRetryDelay(): Long {
            return DEFAULT_RETRY_DELAY_MS
        }

        fun getFailureDelay(): Long {
            return DEFAULT_DELAY_MS
        }

        fun getBackgroundConfig(): TransferScheduler {
            return TransferScheduler(CoreTransferHelper.AppServicesHolder.getInstance())
        }

        fun getBatchSize(device: DeviceInfo, metadata: FileMetadata): Int {
            return DEFAULT_BATCH_SIZE
        }
    }

    /**
     * Defines groups of [TransferPriority]s that are aggregated together.
     *
     * Each group is expanded to all [TransferPriority]s whose delay lies between the lowest and the highest delay of the group.
     *
     * Note:
     * - Groups whose delays overlap will throw an [IllegalArgumentException]
     * - [TransferPriority]s supplied in more than one group will throw an [IllegalArgumentException]
     * - An empty [transferTypeGroups] is kept as it is
     */
    class BatchConfig @JvmOverloads constructor(
        transferTypeGroups: Collection<Set<TransferPriority>> = TRANSFER_TYPE_GROUPS
    ) {
        val groups: Collection<Set<TransferPriority>> = if (transferTypeGroups.isEmpty()) transferTypeGroups else buildGroups(transferTypeGroups);

        /**
         * Every delay in a group must exceed the highest delay of the group handled before it,
         * starting from 0, so non-positive delays throw. The group is then widened to every
         * TransferPriority whose delay lies in its own range: with members at delays 10 and 30, an
         * unlisted type at delay 20 joins the group.
         */
        private fun buildGroups(transferTypeGroups: Collection<Set<TransferPriority>>): Collection<Set<TransferPriority>> {
            val groups = mutableListOf<Set<TransferPriority>>()
            val utilizedTypes = mutableSetOf<TransferPriority>()
            var lastPriority = 0

            // Groups are ordered descending by the TransferPriority with the lowest delay in each group
            for (group in transferTypeGroups.sortedByDescending { it.minByOrNull { priority -> priority.delay } }) {
                group.sortedBy { it.delay }.let {
                    for (type in it) {
                        if (type.delay <= lastPriority) {
                            throw IllegalArgumentException("TransferTypes in aggregation groups must not overlap priorities. ${it.joinToString()}")
                        }
                    }
                    lastPriority = it.last().delay
                    TransferPriority.values().filter { transferType ->
                        transferType.delay in it.first().delay..lastPriority
                    }.toHashSet().let { group ->
                        group.forEach { type ->
                            if (utilizedTypes.contains(type)) {
                                throw IllegalArgumentException("One TransferPriority cannot be in multiple aggregation groups. ${it.joinToString()}")
                            }
                        }

                        utilizedTypes.addAll(group)
                        groups.add(group)
                    }
                }
            }

            return groups
        }
    }

    companion object {
        const val DEFAULT_RETRY_DELAY_MS = 300000L
        const val DEFAULT_DELAY_MS = 300000L
        const val DEFAULT_TIMEOUT_MS = 300000L
        const val DEFAULT_BATCH_SIZE = 25

        /**
         * One shared instance that uses only the interface defaults, and the last fallback of
         * resolvedRetryPolicy.
         */
        private val DEFAULT_POLICY: RetryPolicy = object : RetryPolicy {}

        val defaultRetryPolicy: RetryPolicy
            get() = DEFAULT_POLICY

        /**
         * BatchConfig's default groups; they pass through the same overlap checks and delay-range
         * widening when a BatchConfig is built with no argument.
         */
        private val TRANSFER_TYPE_GROUPS = listOf(
            setOf(
                TransferPriority.USER_INITIATED_HIGHEST,
                TransferPriority.USER_INITIATED_PREFERRED,
                TransferPriority.IMMEDIATE_MESSAGE
            ),
            setOf(
                TransferPriority.USER_INITIATED_GENERAL,
                TransferPriority.AUTOMATIC_PREFERRED,
                TransferPriority.AUTOMATIC_STANDARD
            ),
            setOf(
                TransferPriority.AUTOMATIC_ALLOWED,
                TransferPriority.UTILITY_SILENT
            )
        )
        val transferTypeGroups: List<Set<TransferPriority>>
            get() = TRANSFER_TYPE_GROUPS
    }
}

/** The name some callers use for the [TransferCoordinator]. */
typealias Configuration2 = TransferCoordinator
