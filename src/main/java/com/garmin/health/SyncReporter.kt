/*
 * Turns one sync's status callbacks and per-file transfer details into a text report, which is
 * logged and handed to the TransferListener. A STARTED status records the priority, and addDetails
 * collects reportable transfers. A SUCCESS, FAILURE or INTERRUPTED status then takes a snapshot of
 * that state, clears it and builds the report. REJECTED and NO_ITEMS throw the state away. All
 * shared state is read and written under one lock.
 */
package com.garmin.health

/**
 * Generates useful reports by tracking and aggregating realtime feedback during sync activity.
 */
class SyncReporter(private val config: TransferCoordinator, private val saver: TransferListener) {

    private val lock = Any()

    /**
     * Null means no STARTED has been seen since the last clear, and in that case a terminal status
     * writes no report.
     */
    private var startedDetails: TransferPriority? = null
    private val detailsList = mutableListOf<FileTransfer>()

    fun onStatusChanged(status: BatchTransfer) {
        when (status.status) {
            OperationStatus.STARTED -> {
                synchronized(lock) {
                    // Only the priority is stored here, so details added before STARTED stay in
                    // the list.
                    startedDetails = status.priority
                }
                saver.onDeviceReady(status.device)
            }
            OperationStatus.REJECTED, OperationStatus.NO_ITEMS -> {
                // State is dropped on every rejection. A terminal status that follows then finds
                // startedDetails null and reports nothing.
                clearState()

                // Only rejections with a delay of at least 30 get a summary. A delay of 29, for
                // example, just clears the state.
                if (status.status == OperationStatus.REJECTED && status.priority.delay >= 30) {
                    val sb = StringBuilder()
                    sb.apply {
                        appendLine("******************** SYNC REJECT: ${status.priority} ********************")
                        appendLine("IsConnected=${status.isConnected}")
                        appendLine("Overall Reason=${status.exception?.message}")
                        appendLine("*****************************************************")
                    }
                    sb.toString().also { summary ->
                        LOGGER.info(summary)
                        saver.onDeviceEvent(status.device, summary, status.status)
                    }
                }
            }
            OperationStatus.SUCCESS, OperationStatus.FAILURE, OperationStatus.INTERRUPTED -> {
                val list = mutableListOf<FileTransfer>()
                // The snapshot and the clear happen inside one locked block, so each detail added
                // concurrently lands either in this report or in the next one. also returns the
                // value read before clearState runs, so started keeps the old priority even though
                // the field becomes null.
                val started = synchronized(lock) {
                    startedDetails.also {
                        list.addAll(detailsList)
                        clearState()
                    }
                }

                if (started != null) {
                    val flushed = StringBuilder()
                    fun messageWithLimit(details: FileTransfer?, sb: StringBuilder) {
                        val line = details?.run { describeDetails(this) }
                        val max = 4000

                        line?.length?.also {
                            // When the next line would push the buffer past 4000 characters, the
                            // buffer is logged and restarted with a continuation header. For
                            // example, 3900 buffered characters plus a 150-character line gives
                            // 4050, so the 3900 are flushed first. Flushed parts are also kept,
                            // so the listener receives the whole report.
                            if (sb.length + it > max) {
                                LOGGER.logWarningOrInfo(sb.toString(), { status.status != OperationStatus.SUCCESS }, false)
                                flushed.append(sb)
                                sb.clear()
                                sb.appendLine("******************** SYNC CONTINUED: ${status.priority} *******************")
                            }
                        }
                        sb.appendLine(line)
                    }

                    fun messageWithLimits(details: Collection<FileTransfer>, sb: StringBuilder) {
                        details.forEach { messageWithLimit(it, sb) }
                    }

                    StringBuilder().let {
                        it.appendLine("******************** SYNC STARTED: $started *******************")
                        it.appendLine("******************** SYNC RESULT: ${status.priority}: ${deviceKey(status.device)} ********************")
                        it.appendLine("Overall Sync Status=${status.status}")
                        if (status.exception != null) it.appendLine("Overall Reason=${status.exception?.message}")
                        it.appendLine("IsConnected=${status.isConnected}")

                        // An agent adds a name=id line only when both its name and its id for this
                        // device are non-empty.
                        for (uploadAgent in config.getUploadAgents()) {
                            val deviceName = uploadAgent.getName()
                            val deviceId = uploadAgent.getDeviceId(status.device)

                            if (deviceName.isNotEmpty() && !deviceId.isNullOrEmpty()) {
                                it.appendLine("$deviceName=$deviceId")
                            }
                        }

                        it.appendLine("Total Files=${status.totalFiles}: VisibleFailures=${status.failedFileCount}")
                        // Files with no metadata appear only as GENERAL lines with their result
                        // message; the collected details follow them.
                        status.files.filter { it.metadata == null }.forEach { failure ->
                            it.appendLine("GENERAL=${failure.result.message}")
                        }
                        messageWithLimits(list, it)
                        it.appendLine("*****************************************************")

                        val summary = it.toString()
                        // Any outcome other than SUCCESS goes through the warning path.
                        LOGGER.logWarningOrInfo(summary, { status.status != OperationStatus.SUCCESS }, false)
                        saver.onDeviceEvent(status.device, flushed.toString() + summary, status.status)
                    }
                }
            }
            // other statuses are ignored
            else -> {
            }
        }
    }

    private fun clearState() {
        synchronized(lock) {
            startedDetails = null
            detailsList.clear()
        }
    }

    private fun describeDetails(details: FileTransfer): String {
        return StringBuilder().apply {
            // direction label, then ACKED | ARCHIVED | CACHED
            append("${details.metadata.direction.label}: ")
            append(fitTypeToName(details.metadata.dataType))
            if (details.metadata.hasAdHocLatency) {
                append("(${details.metadata.adHocLatency})")
            }
            // "343340B"
            append("/${details.metadata.totalSize}B")

            val code = details.result?.status
            // A tag is added only for a result code that exists and is not a failure.
            // Device-to-phone transfers are tagged CACHED for GDXml or when no upload agent has
            // configured files. That includes having no agents at all, since all() is true on an
            // empty list. Other device-to-phone transfers are tagged ARCHIVED.
            if (code != null && !code.isFailure) {
                // DEVICE -> PHONE
                if (details.metadata.direction == Direction.DEVICE_TO_PHONE) {
                    // When config has defined uploadDir(s)
                    if (details.metadata.dataType == "GDXml" || config.getUploadAgents().all { it.getConfig().dataTypes?.isEmpty() == true }) {
                        append(": CACHED")
                    } else {
                        append(": ARCHIVED")
                    }
                }
                // PHONE -> DEVICE
                else {
                    append(": ACKED")
                }
            }

            // Any code other than SUCCESS, a missing result included, adds the exception message
            // when one exists. A non-failure code can therefore carry both a tag and a message.
            if (details.result?.status != ResultCode.SUCCESS) {
                details.result?.exception?.message?.also { message ->
                    append(" - $message")
                }
            }
            append(" - ${details.metadata.pathOnDevice}")
        }.toString()
    }

    fun addDetails(details: FileTransfer) {
        // The lock is needed because onStatusChanged reads and clears this same list.
        if (details.event.isTerminal) {
            synchronized(lock) {
                detailsList.add(details)
            }
        }
    }

    companion object {
        private val LOGGER = Logging.LoggerFactory.getLogger("CFT#SyncResult")
    }
}
