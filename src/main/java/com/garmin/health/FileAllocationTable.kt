/*
 * Reads and edits a FAT12 or FAT16 volume on a byte-addressed device: it follows and changes
 * cluster chains in the allocation table, copies cluster contents between streams and the device,
 * and reads or writes the root directory. Table entries go through a cache of 1024-byte blocks, so
 * edits stay in cached buffers until flushCache or the cache's callback writes them to every FAT
 * copy; allocateClusters and freeClusters flush before returning. BackingStoreFactory and the
 * companion keep process-wide state for staging read data in pipes or temp files, swept every 10
 * seconds.
 */
package com.garmin.health

import com.garmin.health.FatVolume.FatType
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.Channels
import java.nio.file.Files
import java.nio.file.Path
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class FileAllocationTable(
    private val blockDevice: BufferAccessor,
    private val bootSector: FatVolume
) {

    /**
     * Byte offset of the first FAT copy, just past the reserved sectors; all table entry offsets
     * start here, e.g. 1 reserved 512-byte sector gives 512.
     */
    private val dataStartOffset =
        bootSector.reservedSectors * bootSector.bytesPerSector
    /**
     * Entry values at or above this end a chain in getClusterChain.
     */
    private val eofThreshold = when (bootSector.fatType) {
        FatType.FAT12 -> 0xFF8
        FatType.FAT16 -> 0xFFF8
    }
    private val reservedStart = when (bootSector.fatType) {
        FatType.FAT12 -> 0xFF6
        FatType.FAT16 -> 0xFFF6
    }
    /**
     * Stored in a chain's last entry by allocateClusters and freeClusters.
     */
    private val eofValue = when (bootSector.fatType) {
        FatType.FAT12 -> 0xFFF
        FatType.FAT16 -> 0xFFFF
    }

    /**
     * Keyed by the block-aligned device offset of each 1024-byte table block; any entry passed to
     * the callback is written back through writeCachedBlock, and null ones are ignored.
     */
    private val clusterCache = EvictingLinkedHashMap<Long, ByteBuffer>(64) { entry ->
        if (entry != null) {
            writeCachedBlock(entry.key, entry.value)
        }
    }

    /**
     * Entry n of a 12-bit table starts at byte n*3/2 and is read as a little-endian 16-bit value;
     * the next entry's offset shows whether those two bytes can cross a block boundary. Example:
     * with the table at 512, cluster 341 starts at 1023 and cluster 342 at 1025, so blocks 0 and
     * 1024 are joined before reading.
     */
    private fun readFat12Entry(cluster: Long): Long {
        val fatOffset = cluster * 3 / 2
        val absoluteOffset = dataStartOffset + fatOffset
        val nextFatOffset = dataStartOffset + (cluster + 1) * 3 / 2

        val blockSize = CACHE_BLOCK_SIZE.toLong()
        val firstBlock = (absoluteOffset / blockSize) * blockSize
        val nextBlock = (nextFatOffset / blockSize) * blockSize

        val firstFatData: ByteBuffer?
        val nextFatData: ByteBuffer?
        val combinedInputData: ByteBuffer

        firstFatData = clusterCache[firstBlock]
        nextFatData = clusterCache[nextBlock]

        // We load the block from cache or device if it's not there
        val dataBuffer = if (firstFatData != null && nextFatData != null) {
            // If both offsets lie in the same block, the first block suffices
            if (firstBlock != nextBlock) {
                concat(firstFatData, nextFatData)
            } else {
                firstFatData
            }
        } else if (firstBlock == nextBlock) {
            // if firstBlock and nextBlock are the same, load it once
            val buffer = blockDevice.getBuffer(firstBlock, blockSize.toInt())
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            clusterCache[firstBlock] = buffer
            buffer
        } else {
            // Otherwise, load both blocks
            val firstLocalFatData = firstFatData ?: blockDevice.getBuffer(
                firstBlock,
                blockSize.toInt()
            ).apply { order(ByteOrder.LITTLE_ENDIAN) }
            if (firstFatData == null) clusterCache[firstBlock] = firstLocalFatData

            val nextLocalFatData =
                nextFatData ?: blockDevice.getBuffer(nextBlock, blockSize.toInt()).apply {
                    order(ByteOrder.LITTLE_ENDIAN)
                }
            if (nextFatData == null) clusterCache[nextBlock] = nextLocalFatData

            combinedInputData = concat(
                clusterCache[firstBlock] ?: ByteBuffer.allocate(0),
                clusterCache[nextBlock] ?: ByteBuffer.allocate(0)
            )
            combinedInputData
        }

        val localFatOffset = (absoluteOffset - firstBlock).toInt()
        val value = dataBuffer.getShort(localFatOffset).toInt() and 0xFFFF

        return when {
            // Even entries own the low 12 bits of the pair and odd entries the high 12; e.g. bytes
            // 34 12 read as 0x1234, giving 0x234 for an even cluster and 0x123 for an odd one.
            cluster and 1L == 0L -> (value and 0x0FFF).toLong() // Even cluster
            else -> (value shr 4).toLong()                     // Odd cluster
        }
    }

    /**
     * A 2-byte entry at dataStartOffset + cluster*2 never spans two blocks while dataStartOffset
     * is even, so one block suffices. Example: with the table at 512, cluster 300 is at 1112,
     * offset 88 in block 1024.
     */
    private fun readFat16Entry(cluster: Long): Long {
        val fatOffset = dataStartOffset + cluster * 2
        val blockSize = CACHE_BLOCK_SIZE.toLong()
        val block = (fatOffset / blockSize) * blockSize

        val data = clusterCache[block] ?: run {
            val buffer = blockDevice.getBuffer(block, blockSize.toInt())
            buffer.order(ByteOrder.LITTLE_ENDIAN) // FAT16 uses little-endian
            clusterCache[block] = buffer
            buffer
        }

        val localOffset = (fatOffset - block).toInt()
        return data.getShort(localOffset).toInt().and(0xFFFF).toLong() // Read FAT16 entry
    }

    /**
     * Follows links from startCluster until an end-of-chain value and returns the clusters in
     * order, starting cluster first; e.g. FAT[2]=3 and FAT[3]=0xFFF give [2, 3]. A link failing
     * isValidCluster, including 0 for a free entry, throws IOException rather than returning part
     * of the chain.
     */
    @Throws(IOException::class)
    fun getClusterChain(startCluster: Long): Array<Long> {
        if (!isValidCluster(startCluster)) {
            throw IOException(
                "Failed to get chain due to invalid cluster number: " +
                        "$startCluster on bounds eofLower=$eofThreshold, " +
                        "totalClusters=${bootSector.dataClusterCount}"
            )
        }

        val chain = mutableListOf<Long>()
        var current = startCluster

        while (true) {
            chain.add(current)

            val nextCluster = readFatEntry(current, bootSector.fatType)
            if (nextCluster >= eofThreshold) break // EOF marker found
            if (!isValidCluster(nextCluster)) {
                if (chain.size >= 2) {
                    readFatEntry(chain[chain.size - 2], bootSector.fatType)
                }
                readFatEntry(current, bootSector.fatType)
                throw IOException(
                    "Failed to get chain due to invalid cluster number: " +
                            "$nextCluster on bounds eofLower=$eofThreshold, " +
                            "totalClusters=${bootSector.dataClusterCount}"
                )
            }
            current = nextCluster
        }

        return chain.toTypedArray()
    }

    /**
     * True from 2 to dataClusterCount + 3 and from reservedStart to eofValue, never for 0 or 1.
     * Example, FAT12 with 1000 data clusters: 1003 and 0xFF8 pass, 1004 and 0xFF5 fail.
     */
    fun isValidCluster(cluster: Long): Boolean {
        return cluster >= 2 &&
                cluster <= eofValue &&
                (cluster <= bootSector.dataClusterCount + 3 || cluster >= reservedStart)
    }

    /**
     * Clusters are numbered from 2, so cluster 2 begins at firstDataSector and each later one is
     * bytesPerCluster further on.
     */
    fun readCluster(cluster: Long): ByteBuffer {
        return blockDevice.getBuffer(
            (cluster - 2) * bootSector.bytesPerCluster + bootSector.bytesPerSector * bootSector.firstDataSector,
            bootSector.bytesPerCluster
        )
    }

    private fun readFatEntry(cluster: Long, fatType: FatType): Long {
        return when (fatType) {
            FatType.FAT12 -> readFat12Entry(cluster)
            FatType.FAT16 -> readFat16Entry(cluster)
        }
    }

    /**
     * Extends startChain, or a new chain when it is null, to clusterCount clusters in total by
     * scanning upward from cluster 2 for entries equal to 0; each pick is linked from the current
     * tail and marked with eofValue, so the table holds a closed chain after every step. Example:
     * [5] with count 3 and clusters 7 and 9 free gives [5, 7, 9]. If the scan reaches
     * dataClusterCount + 2 first, IOException is thrown and links already written remain unflushed in
     * the cache.
     */
    fun allocateClusters(startChain: Array<Long>?, clusterCount: Int): Array<Long> {
        val chain = mutableListOf<Long>()
        if (startChain != null) {
            chain.addAll(startChain)
        }
        var cluster = 2L

        while (chain.size < clusterCount) {
            if (cluster >= bootSector.dataClusterCount + 2) {
                throw IOException("Not enough free space on disk")
            }

            val fatEntry = readFatEntry(cluster, bootSector.fatType)
            if (fatEntry == 0L) { // Look for a free cluster
                if (chain.isNotEmpty()) {
                    writeFatEntry(chain.last(), cluster.toInt())
                }
                writeFatEntry(cluster, eofValue)
                chain.add(cluster)
            }
            cluster++
        }

        flushCache()

        return chain.toTypedArray()
    }

    /**
     * Drops the last numClustersToFree clusters, sets their entries to 0, marks the new last
     * cluster with eofValue, flushes and returns the kept front. Example: [2, 3, 4, 5] freeing 2
     * gives [2, 3]; freeing all returns an empty array and writes no end marker.
     */
    fun freeClusters(chain: Array<Long>, numClustersToFree: Int): Array<Long> {
        if (chain.size < numClustersToFree) {
            throw IllegalStateException("Cannot free more clusters than exist in the chain")
        }

        val firstHalf = chain.sliceArray(0 until chain.size - numClustersToFree)
        val tailEl = chain.sliceArray(chain.size - numClustersToFree until chain.size)

        tailEl.forEach {
            writeFatEntry(it, 0)
        }

        firstHalf.lastOrNull()?.let { last ->
            writeFatEntry(last, eofValue)
        }

        flushCache()

        return firstHalf
    }

    /**
     * Checks the cluster with isValidCluster, then changes only the cached block, not the device.
     */
    private fun writeFatEntry(cluster: Long, value: Int) {

        if (!isValidCluster(cluster)) {
            throw IOException(
                "Cluster number $cluster is not valid in bounds: " +
                        "highestCluster=${bootSector.dataClusterCount}"
            )
        }

        if (bootSector.fatType == FatType.FAT16) {
            val fatOffset = dataStartOffset + cluster * 2
            val blockSize = CACHE_BLOCK_SIZE.toLong()
            val block = (fatOffset / blockSize) * blockSize
            val data = clusterCache[block] ?: run {
                val buf = blockDevice.getBuffer(block, blockSize.toInt()).apply {
                    order(ByteOrder.LITTLE_ENDIAN)
                }
                clusterCache[block] = buf
                buf
            }
            // toShort keeps the low 16 bits, so eofValue 0xFFFF is stored as bytes FF FF.
            data.putShort((fatOffset - block).toInt(), value.toShort())
            return
        }

        val fatOffset = cluster * 3 / 2
        val absoluteOffset = dataStartOffset + fatOffset
        val nextFatOffset = dataStartOffset + (cluster + 1) * 3 / 2

        val blockSize = CACHE_BLOCK_SIZE.toLong()
        val firstBlock = (absoluteOffset / blockSize) * blockSize
        val nextBlock = (nextFatOffset / blockSize) * blockSize

        var firstFatData = clusterCache[firstBlock]
        var nextFatData = clusterCache[nextBlock]

        // Load blocks if not cached
        if (nextBlock != firstBlock) {
            if (firstFatData == null) {
                firstFatData =
                    blockDevice.getBuffer(firstBlock, blockSize.toInt()).apply {
                        order(ByteOrder.LITTLE_ENDIAN)
                    }
                clusterCache[firstBlock] = firstFatData
            }
            if (nextFatData == null) {
                nextFatData =
                    blockDevice.getBuffer(nextBlock, blockSize.toInt()).apply {
                        order(ByteOrder.LITTLE_ENDIAN)
                    }
                clusterCache[nextBlock] = nextFatData
            }
        } else {
            // For the case where firstBlock and nextBlock are the same, we only need the first block
            if (firstFatData == null) {
                firstFatData =
                    blockDevice.getBuffer(firstBlock, blockSize.toInt()).apply {
                        order(ByteOrder.LITTLE_ENDIAN)
                    }
                clusterCache[firstBlock] = firstFatData
            }
        }

        // The blocks holding the entry's bytes, addressed as one range
        val dataBuffer = Pair(firstFatData, nextFatData)

        val localFatOffset = (absoluteOffset - firstBlock).toInt()

        // Perform the actual bit manipulation based on even or odd cluster
        if (cluster % 2L == 0L) {
            val nextByte = dataBuffer[localFatOffset + 1].toInt()
            dataBuffer[localFatOffset] = (value and 0xFF).toByte()
            dataBuffer[localFatOffset + 1] = (nextByte and 0xF0 or ((value shr 8) and 0x0F)).toByte()
        } else {
            dataBuffer[localFatOffset] =
                (dataBuffer[localFatOffset].toInt() and 0x0F or ((value shl 4) and 0xF0)).toByte()
            dataBuffer[localFatOffset + 1] = ((value shr 4) and 0xFF).toByte()
        }
    }

    /**
     * Locates the cluster through getClusterOffset, which adds the sizes of the FAT copies and
     * root directory, and returns readInto's byte count.
     */
    fun writeCluster(cluster: Long, data: ByteBuffer): Int {
        val clusterSize = bootSector.sectorsPerCluster * bootSector.bytesPerSector
        val clusterOffset = getClusterOffset(cluster, bootSector)
        return blockDevice.readInto(clusterOffset, clusterSize, data)
    }

    // Writes the part of a cached block that lies inside the FAT to every FAT copy
    private fun writeCachedBlock(offset: Long, buffer: ByteBuffer) {
        // blockStart and blockEnd are the table-relative bytes this block covers, clipped to 0 and
        // fatSize. Example: table at 512 and block 0 give localOffset -512, blockStart 0 and
        // blockEnd 512, so position moves to 512 and only the block's second half, the table's
        // first 512 bytes, is sent.
        val fatSize = bootSector.bytesPerSector * bootSector.sectorsPerFat16
        val localOffset = offset.toInt() - dataStartOffset
        val blockStart = maxOf(0, localOffset)
        val blockEnd = minOf(fatSize, buffer.remaining() + localOffset)
        val blockRemaining = blockEnd - blockStart

        if (blockStart == 0) {
            buffer.position(CACHE_BLOCK_SIZE - blockRemaining)
        } else if (blockEnd == fatSize) {
            // A block running past the table's end keeps just its first blockRemaining bytes.
            buffer.limit(blockRemaining)
        }

        // Copies lie sectorsPerFat16 sectors apart and each gets the same bytes at the same
        // relative offset.
        repeat(bootSector.fatCount) { i ->
            val fatStart = dataStartOffset + i * bootSector.sectorsPerFat16 * bootSector.bytesPerSector
            blockDevice.readInto(fatStart.toLong() + blockStart, buffer.remaining(), buffer.duplicate())
        }
    }

    /**
     * Fills the chain's clusters in order from data, one full cluster per write, and stops once
     * the summed write counts reach limit; a short read is padded with zeros. Example: 512-byte
     * clusters, limit 1000 and three clusters write two if each write reports 512.
     * IllegalStateException follows if the chain ends first.
     */
    fun writeStreamToClusters(
        clusterChain: LongArray,
        limit: Long,
        data: InputStream
    ): Int {
        val clusterSize = bootSector.bytesPerCluster
        var totalBytesWritten = 0

        val buffer = ByteBuffer.allocate(clusterSize)
        val channel = Channels.newChannel(data)

        for (cluster in clusterChain) {
            var bytesRead = 0
            while (bytesRead < clusterSize) {
                val n = channel.read(buffer)
                if (n < 0) break
                bytesRead += n
            }

            if (bytesRead < clusterSize) {
                repeat(clusterSize - bytesRead) {
                    buffer.put(0) // Fill remaining space with 0
                }
            }

            buffer.flip()
            totalBytesWritten += writeCluster(cluster, buffer)

            buffer.clear()

            if (totalBytesWritten >= limit) {
                break
            }
        }

        if (totalBytesWritten < limit) {
            throw IllegalStateException("Data size exceeds the available clusters.")
        }

        return totalBytesWritten
    }

    /**
     * Hands data to readInto at the root directory's offset and returns true only when readInto
     * reports the full region size.
     */
    fun writeRootDirectory(data: ByteBuffer): Boolean {
        val rootDirOffset = bootSector.bytesPerSector * bootSector.firstRootDirSector
        val rootDirSize = bootSector.bytesPerSector * bootSector.sectorsPerFat
        return rootDirSize == blockDevice.readInto(rootDirOffset.toLong(), rootDirSize, data)
    }

    /**
     * Layout: reserved sectors, fatCount tables, rootEntryCount 32-byte entries, then data from
     * cluster 2. Example: 512-byte sectors, 1 reserved, two 9-sector tables, 224 entries and 1
     * sector per cluster put cluster 2 at 16896.
     */
    private fun getClusterOffset(cluster: Long, volume: FatVolume): Long {
        val bytesPerCluster = volume.sectorsPerCluster * volume.bytesPerSector
        val fatSize = volume.bytesPerSector * volume.sectorsPerFat16
        val rootDirSize = volume.rootEntryCount * 32
        val fatStart = volume.bytesPerSector * volume.reservedSectors

        val dataStart = (volume.fatCount * fatSize) + fatStart + rootDirSize
        return (cluster - 2) * bytesPerCluster + dataStart
    }

    /**
     * Copies every cluster into one backing store sized for all of them, closes the writing end
     * and returns the reading end. A pipe's buffer equals that total, so writing on the caller's
     * thread never waits for a reader.
     */
    @Throws(IOException::class)
    fun readClusters(clusters: LongArray): InputStream {
        val totalSize = bootSector.bytesPerCluster * clusters.size
        val backingStore = BackingStoreFactory.createBackingStore(totalSize.toLong())

        try {
            for (cluster in clusters) {
                val bytes = ByteArray(bootSector.bytesPerCluster)
                readCluster(cluster).get(bytes)
                backingStore.first.write(bytes)
            }
        } finally {
            backingStore.first.close()
        }
        return backingStore.second
    }

    fun readRootDirectory(): ByteBuffer {
        val rootDirOffset = bootSector.bytesPerSector * bootSector.firstRootDirSector
        val rootDirSize = bootSector.bytesPerSector * bootSector.sectorsPerFat
        return blockDevice.getBuffer(rootDirOffset.toLong(), rootDirSize)
    }

    private fun flushCache() {
        // Sends every cached block to all FAT copies, then empties the cache so later reads load
        // blocks afresh.
        clusterCache.forEach { (key, value) -> writeCachedBlock(key, value) }
        clusterCache.clear()
    }

    internal object BackingStoreFactory {
        @Throws(IOException::class)
        fun createBackingStore(size: Long): Pair<OutputStream, InputStream> {
            return createBackingStream(size)
        }

        fun cleanupTempFiles() {
            deleteUnusedTempFiles()
        }

        @Synchronized
        private fun createBackingStream(size: Long): Pair<OutputStream, InputStream> {
            // Large requests, or ones that would push pipes past MEMORY_BUDGET, get a temp file;
            // others get a pipe buffered to size bytes and counted in memoryUsage.
            return if (shouldUseFile(size)) {
                val tempFile = Files.createTempFile("usb-backing", ".tmp")
                tempFile?.toFile()?.deleteOnExit()
                tempFiles.add(tempFile)

                val outputStream = FileOutputStream(tempFile.toFile())
                val inputStream = FileInputStream(tempFile.toFile())

                // The weak map drops this reader once it is garbage-collected, letting the sweep
                // delete its file.
                backingFiles[inputStream] = tempFile
                Pair(outputStream, inputStream)
            } else {
                val inputStream = PipedInputStream(size.toInt())
                memoryUsage[inputStream] = size

                PipedOutputStream(inputStream).let {
                    Pair(it, inputStream)
                }
            }
        }

        /**
         * Deletes each recorded file whose path no longer belongs to a live reader; runCatching
         * swallows any failure, ending that round.
         */
        @Synchronized
        private fun deleteUnusedTempFiles() {
            runCatching {
                tempFiles.forEach { tempFile ->
                    if (!backingFiles.values.contains(tempFile)) {
                        cleanupExecutor.run {
                            Files.deleteIfExists(tempFile)
                        }
                    }
                }
            }
        }

        private fun shouldUseFile(size: Long): Boolean {
            // Example: 100000 bytes is under MEMORY_FILE_THRESHOLD (132096), but with 450000 bytes
            // already in pipes the sum tops MEMORY_BUDGET (528384), so a file is used.
            return when {
                size > MEMORY_FILE_THRESHOLD -> true
                else -> {
                    val currentUsage = memoryUsage.values.sum()
                    (currentUsage + size) > MEMORY_BUDGET
                }
            }
        }
    }

    companion object {
        /**
         * A single thread runs the temp-file sweep every 10 seconds, after a first delay of 10
         * seconds.
         */
        private val cleanupExecutor: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor().also { executor ->
                executor.scheduleAtFixedRate(
                    Runnable {
                        cleanupBackingFiles()
                    },
                    10,
                    10,
                    TimeUnit.SECONDS
                )
            }

        /**
         * Size and alignment of every cached table block.
         */
        private const val CACHE_BLOCK_SIZE = 1024
        private const val MEMORY_FILE_THRESHOLD = 516 * 256
        private const val MEMORY_BUDGET = 516 * 1024

        /**
         * Weak keys let entries vanish with their streams, returning bytes to the budget.
         */
        private val memoryUsage = WeakHashMap<InputStream, Long>()
        private val backingFiles = WeakHashMap<InputStream, Path?>()
        private val tempFiles = mutableListOf<Path>()

        fun cleanup() {
            cleanupBackingFiles()
        }

        private fun cleanupBackingFiles() {
            FileAllocationTable.BackingStoreFactory.cleanupTempFiles()
        }
    }
}
