package com.garmin.health

/**
 * Transfer result for a given device and metadata
 */
data class TransferResult(

        val device: DeviceInfo,
        val transferType: TransferPriority,
        val metadata: FileMetadata,
        val event: TransferState,

        val result: AgentResult? = null,
        val remainingByteCount: Long? = null,
        val durationMillis: Int? = null,
        val error: TransferFailureException? = result?.exception,
        val operationId: Long? = null,
        val count: Int? = null,
) {

    /**
     * Create a new [TransferResult]
     *
     * @param device the device the item belongs to
     * @param item the [DeviceItem] being transferred
     * @param event the transfer state of the item
     */
    constructor(device: DeviceInfo, item: DeviceItem, event: TransferState)
            : this(device = device,
            transferType = item.transferType,
            metadata = item.connectionInfo,
            event = event,
            result = if (event != TransferState.STARTED) item.result else null,
            count = if (event.isTerminal) item.queuedDuration() else null
    )

    override fun toString() : String
    {
        val sb = StringBuilder()
        sb.append("FileTransfer(")
        sb.append(deviceKey(device))

        sb.append(", $event")
        sb.append(", $transferType")
        sb.append(", ${metadata.dataType}")
        sb.append(", ${metadata.id}")
        result?.status?.let { status ->
            sb.append(", status=$status")
        }
        error?.let { error ->
            sb.append(", $error")
        }
        sb.append(")")
        return sb.toString()
    }

    fun isResumable() : Boolean? = if (event.isTerminal) result?.status?.isRecoverable == true else null

    companion object Factory {
        /**
         * Create a new [TransferResult]
         *
         * @param device the device the item belongs to
         * @param item the [DeviceItem] being transferred
         * @param clock an injectable clock
         */
        fun create(device: DeviceInfo, item: DeviceItem, clock: Clock? = null): TransferResult {
            val event = item.result
                    ?.let { TransferState.fromResult(result = it, canInterrupt = true) }
                    ?: throw TransferFailureException(TransferErrorCode.INTERNAL_ERROR, "File result created without AgentResult")

            return TransferResult(
                        device = device,
                        transferType = item.transferType,
                        metadata = item.connectionInfo,
                        event = event,
                        result = if (event != TransferState.STARTED) item.result else null,
                        count = item.queuedDuration(now = clock)
                )
        }
    }
}

/** The name the listeners and the transfer manager use for a [TransferResult]. */
typealias FileTransfer = TransferResult
