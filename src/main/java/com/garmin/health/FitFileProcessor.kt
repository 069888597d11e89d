/*
 * Runs one FIT file through a set of persist operations and reports failure as a returned
 * Throwable instead of throwing. processFile picks raw or inflated content, lets the subclass
 * attach each operation to a fresh broadcaster through applyProcessor, validates and decodes the
 * bytes, and then logs the timestamp range and calls finish on each operation. A header size error
 * gets one retry. Null is returned on success and also when the file has no content.
 */
package com.garmin.health

import java.io.ByteArrayInputStream

abstract class FitFileProcessor<PR : ConfigMarker>(private val address: String) {
    private val logger: Logging.Logger = Logging.getLogger("yn1")
    /**
     * Attached to a new broadcaster on every processFile call and finished after a decode without
     * errors.
     */
    private var processors: MutableList<BatchInserter<*, *>> = ArrayList()

    private var progressListener: ((Int) -> Unit)? = null

    fun getAddress(): String {
        return address
    }

    fun setProgressListener(progressListener: ((Int) -> Unit)?) {
        this.progressListener = progressListener
    }

    fun getProgressListener(): ((Int) -> Unit)? {
        return progressListener
    }

    /**
     * Stores the given list itself, so later addProcessor calls add into the caller's list.
     */
    fun setProcessors(processors: MutableList<BatchInserter<*, *>>) {
        this.processors = processors
    }

    abstract fun onSyncComplete();

    fun getProcessors(): MutableList<BatchInserter<*, *>> {
        return this.processors
    }

    fun getLogger(): Logging.Logger {
        return logger
    }

    fun addProcessor(processor: BatchInserter<*, *>) {
        logger.d("setProcessor(SyncProcessor.class = ${processor.javaClass.simpleName})")
        this.processors.add(processor)
    }

    abstract fun createProcessor(listener: FileProcessingListener, progressListener: ((Int) -> Unit)?): PR;

    abstract fun applyProcessor(qq: MesgBroadcaster, processor: BatchInserter<*, *>);

    fun processFile(processingFile: ContentEntry): Throwable? {
        val sn1 = FitStreamDecoder()
        val qq = MesgBroadcaster(sn1)

        logger.d(
            "Processing file for address=$address"
                    + " with startTimestamp=${processingFile.getSize()}"
                    + "... isCompressed=${processingFile.isComplete()}"
        )

        // When isComplete() is true the content is inflated; null content skips all work and the
        // method returns null.
        val bs: ByteArray? =
            (if (processingFile.isComplete())
                processingFile.getContent()?.let { InflatingCodec.inflate(it) }
            else
                processingFile.getContent())

        if (bs != null) {
            for (z in processors) {
                applyProcessor(qq, z)
            }

            try {

                val fileStream = ByteArrayInputStream(bs)
                val isValid = FitStreamDecoder().isValidFitFile(fileStream)

                if (!isValid) {
                    throw HealthRuntimeException("File is not valid FIT file at parsing time.")
                // Compressed files skip the FIT decoder integrity check.
                } else if (!processingFile.isComplete() && !FitStreamDecoder().checkFileIntegrity(ByteArrayInputStream(bs))) {
                    throw HealthRuntimeException("FIT file is corrupted per FIT decoder.")
                }

                // Decoding the file
                qq.broadcast(ByteArrayInputStream(bs))
            } catch (e: HealthRuntimeException) {
                // A header size error recorded in sn1 allows one more decode after
                // resetHeaderSize; if that retry throws, its exception is returned instead of the
                // first, and if it succeeds the file is processed as a first decode would be.
                if (sn1.canRetry()) {
                    logger.w("Invalid FIT file size in header. Trying again.")
                    // Clearing the size error state
                    sn1.reset()
                    try {
                        qq.broadcast(ByteArrayInputStream(bs))
                    } catch (ee: Exception) {
                        return ee
                    }
                } else {
                    logger.e("Fit file failed to parse", e)
                    return e
                }
            } catch (e: Throwable) {
                return e
            }


            // Example: operations reporting (100, 200) and (null, 150) give sorted [100, 150,
            // 200], so the minimum is 100 and the maximum 200; with no timestamps both are null.
            val sortedTimestamps: List<Long> = collectTimestamps().sorted()
            val minTimestamp: Long? = sortedTimestamps.firstOrNull()
            val maxTimestamp: Long? = sortedTimestamps.lastOrNull()
            // The summary is dropped when no log sink is set.
            LogRegistry.getLogSink()?.invoke(
                "HSA Proc Done! " + "address=" + address + ", fitFile=" + processingFile.getSize() +
                        ", maxTimestamp=" + maxTimestamp + ", minTimestamp=" +
                        minTimestamp
            )

            // Reached only when validation and decoding, or its one retry, raised nothing.
            for (manager in processors) {
                manager.finish()
            }
        }
        return null
    }

    /**
     * Gathers each operation's first and last timestamps, skipping nulls, in no particular order.
     */
    private fun collectTimestamps(): ArrayList<Long> {
        val timestampsList = ArrayList<Long>()
        for (manager in processors) {
            val first = manager.getFirstTimestamp()
            val last = manager.getLastTimestamp()
            val list = ArrayList<Long>()
            if (first != null) {
                list.add(first.toLong())
            }
            if (last != null) {
                list.add(last.toLong())
            }
            timestampsList.addAll(list)
        }
        return timestampsList
    }
}
