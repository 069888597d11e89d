/*
 * Helpers for device file transfers. Several walk exception cause chains to pull out HTTP status,
 * URL, device errors and transfer failure reasons. Others decide whether plugins accept a file and
 * which TransferPriority it runs at: resolveItemPriority and resolveUserVisiblePriority call
 * selectBestPriority, which filters plugins through canAgentProceed, then prefers channel
 * priorities and falls back to resolvePriority for each plugin. After a transfer, applyAgentResult
 * lets each agent adjust an AgentResult, and pickResult reduces many results to one.
 */
package com.garmin.health

import org.slf4j.Logger
import com.garmin.proto.generated.GDIFileAccess

/**
 * Checks the receiver, then its direct cause, for an HttpFailureException with a non-null
 * status. Failing that, it recurses only while the cause is a TransferFailureException, so the search stops
 * at the first link of any other type.
 */
internal fun TransferFailureException.findErrorCode(): Int? {
    return (this as? HttpFailureException)?.port
        ?: (this.cause as? HttpFailureException)?.port
        ?: (this.cause as? TransferFailureException)?.findErrorCode()
}

/**
 * Same search as findErrorCode, but returns the url of the first NetworkFailureException found
 * instead of its status.
 */
public fun TransferFailureException.findErrorUrl(): String? {
    return (this as? NetworkFailureException)?.url
        ?: (this.cause as? NetworkFailureException)?.url
        ?: (this.cause as? TransferFailureException)?.findErrorUrl()
}

@Suppress("UNCHECKED_CAST")
fun <T : Throwable> TransferFailureException.findCauseOfType(clazz: Class<T>): T? {
    // The search starts at the cause, so the receiver itself is never returned, even when it is an
    // instance of clazz.
    var cause = this.cause
    while (cause != null) {
        if (clazz.isInstance(cause)) {
            // The isInstance check above is what makes this unchecked cast hold.
            return cause as T
        }
        cause = cause.cause
    }
    return null
}

internal fun Logger.logWarningOrInfo(msg: String, isWarning: () -> Boolean, doLog: Boolean = true) {
    // isWarning is evaluated once per call, and it takes precedence over doLog: when it returns
    // true, doLog is ignored.
    if (isWarning()) {
        warn(msg)
    } else if (doLog) {
        debug(msg)
    } else {
        trace(msg)
    }
}

/**
 * Check to see if the agent's filter will reject this file
 *
 * If the agent's check throws, or the agent is of neither kind, return true
 */
internal fun canAgentProceed(agent: DeviceConnectionPlugin, device: DeviceInfo, metadata: FileMetadata): Boolean {
    // ItemTransfer is tested first, so a plugin implementing both interfaces is judged only
    // by isSupported.
    return when (agent) {
        is ItemTransfer -> {
            runCatching { agent.isSupported(device, metadata) }.getOrDefault(true)
        }
        is FileTransferService -> {
            runCatching { agent.shouldAcknowledge(device, metadata) }.getOrDefault(true)
        }
        else -> {
            true // If the agent doesn't support metadata, default to it being relevant
        }
    }
}

/**
 * Provide a consistent key for a device.
 */
fun deviceKey(device: DeviceInfo): String {
    // Example: bluetoothName "A" and modelName "B" give "A/B".
    return "${device.bluetoothName}/${device.modelName}"
}

/**
 * Determine the highest priority for any agent matching this device and metadata.
 */
fun selectBestPriority(
    plugins: Collection<DeviceConnectionPlugin>,
    metadata: FileMetadata,
    deviceInfo: DeviceInfo,
): TransferPriority {
    // Every plugin must match the direction; a single mismatched plugin throws before any
    // filtering. An empty collection passes both checks.
    if (metadata.direction == Direction.PHONE_TO_DEVICE &&
        plugins.any { plugin -> plugin !is FileTransferService }
    ) {
        throw IllegalArgumentException("Download file priority requested from non-DownloadSourceAgent")
    }
    if (metadata.direction == Direction.DEVICE_TO_PHONE &&
        plugins.any { plugin -> plugin !is ItemTransfer }
    ) {
        throw IllegalArgumentException("Upload file priority requested from non-UploadDestinationAgent")
    }

    val matchingAgents = plugins.filter {
        canAgentProceed(it, deviceInfo, metadata)
    }

    // A channel entry for the file's data type takes precedence. If any matching agent has one,
    // the highest-ranked such entry is returned, and required keys are never consulted.
    val channelPriorities = matchingAgents.mapNotNull { agent ->
        agent.getChannels()[metadata.dataType]?.toScheduleType()
    }

    if (channelPriorities.any()) {
        return channelPriorities.maxBy { it.rank }
    }

    // With no channel entries, each matching agent's priority comes from resolvePriority and the
    // highest rank wins. When no agent matches, the result is UTILITY_SILENT.
    return matchingAgents.map { resolvePriority(it, metadata, deviceInfo) }.maxByOrNull { it.rank } ?: TransferPriority.UTILITY_SILENT
}

internal suspend fun FileTransferService.ackFile(
    device: DeviceInfo,
    item: DeviceItem,
    result: AgentResult,
    logger: Logger
): AgentResult {
    // A failure in shouldAcknowledge or acknowledgeFile is logged. It only replaces a clean
    // success, turning it into TREAT_AS_SUCCESS carrying the exception; a non-TransferFailureException is
    // wrapped with AGENT_INTERNAL_ERROR. A result that already failed keeps its own status and
    // exception.
    var resultWithAck = result
    try {
        if (shouldAcknowledge(device, item.connectionInfo)) {
            acknowledgeFile(device, item.connectionInfo, resultWithAck.exception)
        }
    } catch (ex: Exception) {
        logger.warn("Unexpected agent ack failure ${item.id}", ex)
        if (resultWithAck.status == ResultCode.SUCCESS && resultWithAck.exception == null) {
            resultWithAck = AgentResult.failure(
                if (ex is TransferFailureException) ex else TransferFailureException(TransferErrorCode.AGENT_INTERNAL_ERROR, ex),
                ResultCode.TREAT_AS_SUCCESS
            )
        }
    }
    return resultWithAck
}

internal fun resolvePriority(
    plugin: DeviceConnectionPlugin,
    metadata: FileMetadata,
    device: DeviceInfo
): TransferPriority {
    // Starts from the data type's priority and only ever raises it. Example: data type rank 2 and
    // required keys ranked 5 and 3 give 5. Ties keep the earlier value.
    var priority = plugin.priorityForKey(metadata.dataType)

    for (key in plugin.getRequiredKeys(metadata, device)) {
        val requiredPriority = plugin.priorityForKey(key)
        if (priority.rank < requiredPriority.rank) {
            priority = requiredPriority
        }
    }
    return priority
}

/**
 * For the given data key, get the priority according to the agent channel config or the agent's default.
 */
private fun DeviceConnectionPlugin.priorityForKey(key: String): TransferPriority {
    // A channel entry for the key wins; otherwise the plugin-wide settings decide.
    return (getChannels()[key] ?: getSettings()).toScheduleType()
}

internal fun PlatformConfig.getEquivalentPriorities(type: TransferPriority): Collection<TransferPriority> {
    // Groups are scanned in order and the first group containing type is returned. If no group
    // contains it, the result is a singleton of type, so the collection always includes type.
    return transferCoordinator().getBatchConfig().groups.firstOrNull {
        it.contains(type) // Return the first set that contains this priority
    } ?: setOf(type)
}

/**
 * Upgrade to the destination priority when it ranks higher than the original one
 * and the original priority's delay is above 19.
 */
internal fun upgradePriority(originalPriority: TransferPriority, destinationPriority: TransferPriority?): TransferPriority {
    // Returns the original when destinationPriority is null or does not strictly outrank it. Equal
    // ranks keep the original.
    return if (destinationPriority != null &&
        destinationPriority.rank > originalPriority.rank &&
        originalPriority.delay > 19
    ) {
        destinationPriority
    } else {
        originalPriority
    }
}

/**
 * For the given item and user visible priority, resolve its final priority.
 */
internal fun resolveUserVisiblePriority(config: PlatformConfig, item: DeviceItem, device: DeviceInfo, uiPriority: TransferPriority): TransferPriority {
    // With ad hoc latency, the priority comes from MessagePriorities using the latency and
    // uiPriority. If adHocLatency is null anyway, item.transferType is used. Otherwise the best plugin
    // priority is taken, possibly raised to uiPriority by upgradePriority.
    val destinationPriority = if (item.connectionInfo.hasAdHocLatency) {
        item.connectionInfo.adHocLatency?.let {
            it.resolvePriority(uiPriority)
        } ?: item.transferType
    } else {
        selectBestPriority(
            config.transferCoordinator().getAgentsForDirection(FileTransferDirection.valueOf(item.direction.name)), item.connectionInfo, device
        ).let {
            upgradePriority(it, uiPriority)
        }
    }

    // The final value never ranks below item.transferType; on a tie item.transferType is kept.
    return if (destinationPriority.rank > item.transferType.rank) {
        destinationPriority
    } else {
        item.transferType
    }
}

/**
 * Resolve the item's final priority.
 */
internal fun resolveItemPriority(config: PlatformConfig, item: DeviceItem, device: DeviceInfo): TransferPriority {
    // Unlike resolveUserVisiblePriority, no rank comparison with item.transferType is made here. The
    // value chosen by these branches is returned directly, and USER_INITIATED_PREFERRED maps
    // straight to AUTOMATIC_PREFERRED without consulting plugins.
    val destinationPriority = if (item.connectionInfo.hasAdHocLatency) {
        item.transferType
    } else when (item.transferType) {
        TransferPriority.USER_INITIATED_HIGHEST -> item.transferType
        TransferPriority.USER_INITIATED_PREFERRED -> TransferPriority.AUTOMATIC_PREFERRED
        else -> {
            selectBestPriority(
                config.transferCoordinator().getAgentsForDirection(FileTransferDirection.valueOf(item.direction.name)), item.connectionInfo, device
            )
        }
    }

    return destinationPriority
}

/**
 * Check to see if the settings will reject this file.
 */
internal fun FilterOptions.matchesFilter(metadata: FileMetadata): Boolean {
    // Rejected if a data type filter is set and lacks the data type, or if any flag is excluded
    return !(dataTypes?.contains(metadata.dataType) ?: true)
            || HashSet(metadata.flags ?: emptySet()).intersect(excludedFlags).isNotEmpty()
}

/**
 * Normalize the collected agent results to a single result.
 *
 * We pick the first result from the priority list
 * 1. Recoverable error
 * 2. Unrecoverable failure
 * 3. Any not-successful result
 * 4. First result
 */
internal fun pickResult(
    results: Collection<AgentResult>,
    empty: AgentResult,
): AgentResult {
    // Sorting by status ordinal makes each tier below prefer the lowest ordinal. sortedWith is
    // stable, so equal statuses keep their input order.
    val sorted = results.toMutableList().sortedWith { o1: AgentResult, o2: AgentResult ->
        compareValues(o1.status.ordinal, o2.status.ordinal)
    }

    return when {
        // A lone result is returned as is, skipping the tier checks.
        sorted.size == 1 -> sorted.first()
        sorted.any() -> {
            // The final firstOrNull cannot be null here because sorted is non-empty, so empty is
            // returned only when results is empty.
            sorted.firstOrNull { it.status.isRecoverable } ?: // find something that needs retry
                sorted.firstOrNull { it.failureType != null } ?: // find something that didn't make progress
                sorted.firstOrNull { it.status != ResultCode.SUCCESS } ?: // find something that wasn't clean success
                sorted.firstOrNull() ?: // take the first result message
                empty
        }
        else -> empty
    }
}

/**
 * @return fit type string in the format AAA(BBBB), corresponding to
 * fit type = "AAA" = human readable name, and fit type number = "BBBB".
 */
internal fun fitTypeToName(fitType: String): String {
    // Example: "FIT_TYPE_4" becomes "ACTIVITY(4)". An unmapped string such as "FIT_TYPE_3" is
    // returned unchanged.
    val fopeType = when (fitType) {
        "FIT_TYPE_2" -> "SETTINGS"
        "FIT_TYPE_4" -> "ACTIVITY"
        "FIT_TYPE_5" -> "WORKOUTS"
        "FIT_TYPE_6" -> "COURSES"
        "FIT_TYPE_7" -> "SCHEDULES"
        "FIT_TYPE_11" -> "GOALS"
        "FIT_TYPE_20" -> "ACTIVITY_SUMMARY"
        "FIT_TYPE_32" -> "MONITORING_B"
        "FIT_TYPE_34" -> "SEGMENTS"
        "FIT_TYPE_39" -> "TRUE_UP"
        "FIT_TYPE_41" -> "SETTINGS_CHANGE"
        "FIT_TYPE_44" -> "BIOMETRIC"
        "FIT_TYPE_49" -> "SLEEP_DATA"
        "FIT_TYPE_57" -> "SPORT_BACKUPS"
        else -> null
    }
    return fopeType?.let {
        "$fopeType(${fitType.replace("FIT_TYPE_", "")})"
    } ?: fitType
}

internal fun Logger.logError(msg: String, isError: () -> Boolean, doLog: Boolean = true) {
    // Same branching as logWarningOrInfo, with error taking the place of warn when isError returns true.
    if (isError()) {
        error(msg)
    } else if (doLog) {
        debug(msg)
    } else {
        trace(msg)
    }
}

internal fun BatchTransfer.isStartedOrSkipped(
    appServicesHelper: DeviceHelper? = CoreTransferHelper.AppServicesHolder.getInstance()
): Boolean {
    return when {
        status == OperationStatus.STARTED -> true
        // When a helper exists, a REJECTED batch counts only if createSession for its device's
        // connection id (the modelName, its MAC) yields a running sync mode. The SKIPPED check
        // below then applies only when no helper is available.
        appServicesHelper != null && status == OperationStatus.REJECTED -> appServicesHelper.createSession(device.modelName)?.syncMode != null
        status == OperationStatus.REJECTED -> exception?.failure == TransferErrorCode.SKIPPED
        else -> false
    }
}

internal suspend fun TransferDataSource?.loadWithListener(listener: () -> Unit, interval: Long) {
    // A null receiver does nothing, and the listener is never set up.
    if (this != null) {
        StillAliveMonitor<Unit>(listener, interval, interval * 1000).run {
            this.run()
        }
    }
}

/**
 * Each agent's handleException() can modify the reported error.
 *
 * Returns null if the agent's filter rejects the item.
 * Otherwise return the agent's result, or the original if the agent gave none.
 */
internal fun applyAgentResult(
    agent: DeviceConnectionPlugin,
    device: DeviceInfo,
    item: DeviceItem,
    result: AgentResult,
    logger: Logger
): AgentResult? {
    // A result without an exception is returned untouched, and the agent is never consulted.
    val exception = result.exception ?: return result

    // Only an ad hoc agent may modify a retryable error
    if (exception.failure.isRetryable() && agent !is AdHocTransferAgent) {
        // Retryable failures reach only AdHocTransferAgent; every other agent sees the result
        // unchanged.
        return result
    }

    if (!canAgentProceed(agent, device, item.connectionInfo)) {
        // Null tells the caller that the agent's filter rejected the item, which is distinct from
        // returning the unchanged result.
        return null
    }

    // Any agent can feasibly change the exception when adhoc transfers are present. Report but continue.
    if (item.connectionInfo.hasAdHocLatency && agent !is AdHocTransferAgent) {
        logger.warn("Non-Ad Hoc agent ${agent.getName()} may modify Ad Hoc result ${item.id}")
    }

    // A throwing handleException is treated like a null result, so the original result is used.
    val agentResult = try {
        agent.handleException(device, item.connectionInfo, result)
    } catch (_: Exception) {
        null
    }
    val modifiedError = agentResult?.exception

    // The agent's result is accepted when it has no exception, when its failure code lacks
    // ProtectedFailureCode, or when it keeps the original failure code. Otherwise the agent's status
    // is kept with the original exception. For example, an annotated replacement of
    // CONNECTION_FAILURE by another code is reverted. agentResult is non-null whenever
    // modifiedError is.
    return if (modifiedError == null || isUnannotatedError(modifiedError) || exception.failure == modifiedError.failure) {
        agentResult ?: result
    } else {
        logger.warn("Ignoring invalid modifyTransferError for ${item.id} exception $modifiedError")
        AgentResult(agentResult!!.status, exception)
    }
}

fun isUnannotatedError(exception: TransferFailureException): Boolean {
    return try {
        // Looks up the enum constant as a field of its declaring class. A missing
        // ProtectedFailureCode, or any reflection error, counts as unannotated.
        val field = exception.failure.declaringJavaClass.getField(exception.failure.name)
        !field.isAnnotationPresent(ProtectedFailureCode::class.java)
    } catch (_: Throwable) {
        true
    }
}

internal fun TransferFailureException.isConnectionFailure(): Boolean {
    return when (this.failure) {
        TransferErrorCode.CONNECTION_FAILURE,
        TransferErrorCode.DEVICE_CONNECTION_LOST,
        TransferErrorCode.DEVICE_REMOVED -> true
        else -> false
    }
}

internal fun TransferFailureException.findDeviceError(): DownloadError? {
    // Only causes are searched, never the receiver. A NetworkFailureException whose failure is null
    // is skipped, and the walk continues.
    var cause: Throwable? = this.cause
    while (cause != null) {
        if (cause is NetworkFailureException && cause.failure != null) {
            return cause.failure
        } else {
            cause = cause.cause
        }
    }
    return null
}

internal fun TransferFailureException.findFailureReason(): GDIFileAccess.TransferStatusRequest.FailureReason? {
    // Same walk as findDeviceError, returning the first non-null status from a
    // TransferStatusException.
    var cause: Throwable? = this.cause
    while (cause != null) {
        if (cause is TransferStatusException && cause.status != null) {
            return cause.status
        } else {
            cause = cause.cause
        }
    }
    return null
}

internal fun DeviceInfo.supportsFileTransfer(): Boolean = FileTransferManager.SUPPORTED_FEATURE_ID in supportedMessageTypes

fun FileInfo.toMetadata(): FileMetadata {
    // Always marks the metadata as DEVICE_TO_PHONE and takes the id from id.
    return FileMetadata(
        id = id,
        dataType = dataType,
        direction = Direction.DEVICE_TO_PHONE,
        mutableTotalSize = size,
        flags = flags
    )
}
