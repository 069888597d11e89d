/*
 * Describes how a batch file transfer for one device ended: its status, the failure chosen to
 * represent it, and the failed files. A caller gets a Builder from Factory.create, which starts at
 * SUCCESS with no failures. applyFailures then derives event and failure from a list of file
 * results, and filter and filterFailureOrInterrupt narrow the stored list and derive both again.
 * applyConfiguration hands the builder to a Configuration2 only once the event is terminal, and
 * build copies the current values into an immutable instance. Each applyFailures call recomputes
 * event, so it replaces any earlier markSuccess or markFailure.
 */
package com.garmin.health

import org.slf4j.Logger

/**
 * Data class representing batch transfer event details.
 * This class holds information about the device, transfer status, and any failures that occurred.
 */
public data class BatchTransfer(
    public val device: DeviceInfo,
    public val priority: TransferPriority,
    public val status: OperationStatus,
    public val error: TransferFailureException? = null,
    public val failedFiles: List<FailedFile> = emptyList(),
    public val total: Int = 0,
    public val isConnected: Boolean = true,
    public val deviceCallbackSafe: Boolean = false,
) {
    // Other names the callers use for the same values.
    public val event: OperationStatus get() = status
    public val state: OperationStatus get() = status
    public val transferType: TransferPriority get() = priority
    public val exception: TransferFailureException? get() = error
    public val files: List<FailedFile> get() = failedFiles
    public val totalFiles: Int get() = total
    public val totalFile: Int get() = total
    public val failedFileCount: Int get() = failedFiles.size
    public val isLegacySync: Boolean get() = deviceCallbackSafe
    // A rejection whose error is SKIPPED: the batch was passed over rather than failed.
    public val isSkipped: Boolean
        get() = status == OperationStatus.REJECTED && error?.failure == TransferErrorCode.SKIPPED

    /**
     * Returns the count of retryable files that have metadata available.
     */
    public fun countRetryableWithMetadata(): Int =
        failedFiles.count { it.isRetryable && it.metadata != null }

    /**
     * Example: a disconnected, terminal, non-legacy transfer of 5 files with 2 failed prints
     * BatchTransfer(<key>, <event>, <type>, DISCONNECTED, total=5, failed=2), then the failure if
     * one is set.
     */
    override fun toString(): String = buildString {
        // Instances made by Builder.build always take the non-legacy prefix, because build does
        // not pass deviceCallbackSafe.
        if (deviceCallbackSafe) {
            append("LegacyBatchTransfer(")
        } else {
            append("BatchTransfer(")
        }
        append(deviceKey(device))
        append(", $status")
        append(", $priority")
        if (!isConnected) append(", DISCONNECTED")

        if (status.isTerminal()) {
            // failed is the size of failedFiles, which after applyFailures holds every result
            // passed in, not just the one chosen as failure.
            append(", total=$total, failed=${failedFiles.size}")
        }

        if (error != null) append(", $error")
        append(")")
    }

    /**
     * Builder class for [BatchTransfer].
     * This builder marks success and failure, stores interruptions,
     * accumulates failed results,
     */
    public class Builder private constructor(
        public val device: DeviceInfo,
        public val priority: TransferPriority,
        event: OperationStatus,
        public var failure: TransferFailureException?,
        public var failedFiles: List<FailedFile>,
        private val total: Int,
        private val isConnected: Boolean,
    ) {
        /**
         * Callers can read this, but only the builder's own methods can change it.
         */
        public var event: OperationStatus = event
            private set

        /**
         * Creates and returns the final [BatchTransfer] object with the current builder's values.
         */
        public fun build(): BatchTransfer = BatchTransfer(
            device = device,
            priority = priority,
            status = event,
            error = failure,
            failedFiles = failedFiles,
            total = total,
            isConnected = isConnected
        )

        /**
         * Applies the configuration to the builder.
         * This method applies the device configuration ([Configuration2.buildResult])
         * based on the current completion status of the transfer.
         *
         * @return The builder instance with updated values.
         */
        public fun applyConfiguration(configuration: Configuration2, logger: Logger): Builder = apply {
            // Only apply configurations when the transfer event is terminal.
            if (event.isTerminal()) {
                // An exception from the configuration is logged and swallowed. The builder keeps
                // whatever buildResult set before it threw, and is still returned.
                try {
                    // The builder passes itself, so buildResult can reach filter, markSuccess,
                    // markFailure and the public failure and failedFiles fields.
                    configuration.buildResult(this)
                } catch (e: Exception) {
                    logger.error("Failed filterBatchResult", e)
                }
            }
        }

        /**
         * Keeps the failures that are retryable, destination timeouts or terminal, then recomputes
         * event and failure from them.
         */
        public fun filterFailureOrInterrupt() {
            filter(FailureOrInterint)
        }

        /**
         * Applies a list of failures to the builder, determining the overall sync event status.
         * The event is marked as INTERRUPTED if any non-final file has a terminal failure.
         * Otherwise, the event is marked as FAILURE if any retryable failures exist.
         * If no failures exist, the event is marked as SUCCESS.
         *
         * @param failures The list of [FailedFile] objects representing file transfer failures.
         * @return The builder instance with updated values.
         */
        public fun applyFailures(failures: List<FailedFile>): Builder {
            // This is the result for an empty list, and it stays if neither branch below matches.
            var event = OperationStatus.SUCCESS
            var failure: TransferFailureException? = null

            // A terminal failure on a non-final file outranks every retryable failure. Only the
            // first such file in list order is used.
            val interrupted =
                failures.firstOrNull { it.result.failure.isTerminal() && !it.isFinal }
            if (interrupted != null) {
                event = OperationStatus.INTERRUPTED
                failure = interrupted.result
            } else {
                // distinctBy keeps the first file for each failure value, and the ascending
                // comparator puts the lowest status ordinal first. For example, retryable failures
                // with ordinals 3 and 1 give FAILURE with the ordinal 1 result.
                failures.filter { it.isRetryable }
                    .distinctBy { it.result.failure }
                    .sortedWith(ResultStatusComparator())
                    .firstOrNull()?.let { compareResult ->
                        event = OperationStatus.FAILURE
                        failure = compareResult.result
                    }
            }
            // All three values are assigned together, so they always come from the same list.
            this.event = event
            this.failure = failure
            this.failedFiles = failures
            return this
        }

        /**
         * Marks the transfer as successful by setting the transfer status to [OperationStatus.SUCCESS].
         */
        public fun markSuccess() {
            // Only the status changes, and a later applyFailures or filter overwrites it.
            event = OperationStatus.SUCCESS
        }

        /**
         * Marks the transfer as failed by setting the transfer status to [OperationStatus.FAILURE].
         */
        public fun markFailure() {
            event = OperationStatus.FAILURE
        }

        /**
         * Keeps the failed files that match [predicate] or whose failure is terminal, then re-applies them.
         */
        public fun filter(predicate: (FailedFile) -> Boolean) {
            // Terminal failures survive whatever the predicate says. For example, with a predicate
            // that rejects everything, a terminal file stays and a non-retryable, non-terminal
            // file is dropped.
            val filtered = failedFiles.filter { predicate(it) || it.result.failure.isTerminal() }
            // If nothing passes, the builder resets to SUCCESS with no failure.
            applyFailures(filtered)
        }

        /**
         * Factory for creating instances of [Builder] that enforce the essential
         * properties required for a complete [BatchTransfer] object.
         */
        public companion object Factory {
            /**
             * Creates a new [Builder] instance with predefined defaults.
             *
             * @param type The transfer type associated with the batch.
             * @param device The device involved in the batch transfer.
             * @param total The total number of files involved in the batch.
             * @param isConnected indicates whether the device is still connected.
             */
            public fun create(
                type: TransferPriority,
                device: DeviceInfo,
                total: Int,
                isConnected: Boolean,
            ): Builder = Builder(
                device = device,
                priority = type,
                event = OperationStatus.SUCCESS,
                failure = null,
                failedFiles = emptyList(),
                total = total,
                isConnected = isConnected
            )
        }

        /**
         * Predicate that returns `true` if the given [FailedFile] is retryable
         * or is a destination timeout.
         */
        private object FailureOrInterint : (FailedFile) -> Boolean {
            override fun invoke(fileResult: FailedFile): Boolean =
                fileResult.isRetryable || fileResult.isDestinationTimeout
        }

        /**
         * A comparator that orders two [FailedFile] objects by the ordinal of their failure code,
         * in ascending order.
         */
        private class ResultStatusComparator : Comparator<FailedFile> {
            /**
             * Only status ordinals are compared, so files with the same status keep their list
             * order under the stable sortedWith.
             */
            override fun compare(a: FailedFile, b: FailedFile) = compareValues(
                a.result.failure.ordinal,
                b.result.failure.ordinal
            )
        }
    }
}
