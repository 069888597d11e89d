/*
 * Reads and writes FAT directory data. Parsing turns a buffer of 32-byte records into FatFile and
 * FatDirectory objects, handing each short record the long-name records read just before it.
 * Serialization lays entries back out with their long-name records first and the short record
 * after, in a buffer padded to whole clusters. Short names are built as an 8-character name plus a
 * 3-character extension and made unique by asking a caller-supplied predicate, while long names
 * are cut into 13-character records stored highest-numbered first. DOS dates and times are packed
 * into and unpacked from little-endian 16-bit values through Calendar, and serialization threads
 * one AtomicInteger offset through writeEntry so each record lands after the previous one.
 */
package com.garmin.health

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

internal object FatDirectoryUtils {
    /**
     * Every directory record, short or long-name, occupies 32 bytes, and both parsing and
     * serialization step by this size.
     */
    private const val DIR_ENTRY_SIZE = 0x20
    /**
     * A record whose low four attribute bits are all set is a long-name record rather than a short
     * one.
     */
    private const val ATTR_LONG_NAME_MASK = 0x0F
    private const val ATTR_DIRECTORY = 0x10
    /**
     * First-byte value of a deleted record; such records are skipped without reaching
     * unknownEntryCB.
     */
    private const val DELETED_ENTRY_MARKER = 0xE5
    /**
     * First byte of the dot records; those that reach the parsing branch go to unknownEntryCB
     * instead of becoming entries.
     */
    private const val DOT_ENTRY_MARKER = '.'.code

    /**
     * Splits an 11-character raw short name into its first 8 and last 3 characters and trims the
     * space padding from both, so "README  TXT" gives ("README", "TXT"); any other length throws
     * IllegalStateException.
     */
    private fun splitShortFilename(name: String): Pair<String, String> {
        if (name.length != 11) {
            throw IllegalStateException("Fat short filenames must be 11 bytes, found ${name.length}")
        }
        val l = name.substring(0, name.length - 3)
        val r = name.substring(name.length - 3)
        return Pair(l.trim(), r.trim())
    }

    /**
     * Walks dirData from its current position to its limit, one 32-byte record at a time, and
     * returns files and directories in buffer order. Long-name records seen before a short record
     * are gathered in lfnEntries and handed to that short record, so this loop shares the buffer
     * position with readLfnEntries, which rewinds and advances it. A trailing partial record
     * throws IllegalArgumentException; records whose cluster fails isValidCluster, and non-deleted
     * dot records, are passed as copies to unknownEntryCB.
     */
    private fun parseDirectoryEntries(
        fatFilesystem: FileAllocationTable,
        dirData: ByteBuffer,
        tree: FatEntryTree,
        parent: FatDirectory? = null,
        filesystem: FatVolume,
        unknownEntryCB: ((ByteArray) -> Unit)? = null,
    ): List<FatDirectoryEntry<*>> {
        val entries = mutableListOf<FatDirectoryEntry<*>>()
        val lfnEntries = mutableListOf<LfnEntry>()
        // One reused scratch array; every field is copied out of it, and callbacks get copies,
        // before the next read overwrites it.
        val entryBytes = ByteArray(DIR_ENTRY_SIZE)

        while (dirData.hasRemaining()) {
            if (dirData.remaining() < DIR_ENTRY_SIZE) {
                // Not enough data to read a directory entry
                throw IllegalArgumentException("Invalid directory entry found at offset ${dirData.position()}")
            }
            dirData.get(entryBytes)
            // Masked to 0..255 because Kotlin bytes are signed; without it 0xE5 would read as -27
            // and never equal DELETED_ENTRY_MARKER.
            val firstByte = entryBytes[0].toInt() and 0xFF
            when {
                // Free entry, skipped
                firstByte == 0x00 -> {
                }
                // Only entries whose high or low cluster word is zero are processed
                isZeroClusterEntry(entryBytes) -> {

                    val deleted = firstByte == DELETED_ENTRY_MARKER
                    val dot = firstByte == DOT_ENTRY_MARKER
                    if (!deleted && !dot) {

                        // Get attributes from offset 0x0B
                        val attr = entryBytes[11].toInt() and 0xFF

                        // Bit 0x10 of the attribute byte selects FatDirectory over FatFile below.
                        val directory = (attr and ATTR_DIRECTORY) != 0
                        // Check for LFN entry (low four attribute bits set)
                        if ((attr and ATTR_LONG_NAME_MASK) == ATTR_LONG_NAME_MASK) {
                            // The current record is already consumed into entryBytes, so
                            // readLfnEntries rewinds one record, reads the whole run of long-name
                            // records and leaves the position on the following short record for
                            // the next pass of the loop.
                            lfnEntries += readLfnEntries(dirData)
                        } else {
                            // Short entry
                            val rawName = entryBytes.copyOfRange(0x00, 0x0B).toString(Charsets.US_ASCII)
                            // rawName always has 11 characters because it comes from bytes 0 to
                            // 10, so splitShortFilename cannot throw here.
                            val (name, ext) = splitShortFilename(rawName)
                            val ctime = entryBytes.copyOfRange(0x0E, 0x10).decodeDosTime()
                            val cdate = entryBytes.copyOfRange(0x10, 0x12).decodeDosDate()
                            val adate = entryBytes.copyOfRange(0x12, 0x14).decodeDosDate()
                            entryBytes.copyOfRange(0x14, 0x16).decodeUnsignedLe()
                            val mtime = entryBytes.copyOfRange(0x16, 0x18).decodeDosTime()
                            val mdate = entryBytes.copyOfRange(0x18, 0x1A).decodeDosDate()
                            // Start cluster from the 16-bit word at offset 0x1A, little-endian;
                            // bytes 0x05 and 0x01 give 0x0105 = 261.
                            val dirCluster = entryBytes.copyOfRange(0x1A, 0x1C).decodeUnsignedLe()
                            // File size at offset 0x1C as an unsigned 32-bit value, so bytes FF FF
                            // FF FF give 4294967295 rather than -1.
                            val dirSize = entryBytes.copyOfRange(0x1C, 0x20).decodeIntLe()
                            // Moves every pending long-name record, in the order read, into a
                            // fresh list and empties lfnEntries, so the next short record starts
                            // with none.
                            val sortedLfn = lfnEntries.size.let { size ->
                                mutableListOf<LfnEntry>().apply {
                                    repeat(size) {
                                        add(lfnEntries.removeAt(0))
                                    }
                                }
                            }

                            // A rejected record is reported and yields no entry; its long-name
                            // records were already removed from lfnEntries above, so they do not
                            // carry over to the next record.
                            if (!fatFilesystem.isValidCluster(dirCluster)) {
                                unknownEntryCB?.invoke(entryBytes.copyOf())
                                continue
                            }
                            entries.add(
                                if (directory) {
                                    // Directories get no size or write time; their cluster chain
                                    // is resolved from dirCluster through fatFilesystem, as for
                                    // files.
                                    FatDirectory(
                                        filename = name,
                                        extension = ext,
                                        attributes = attr,
                                        createTime = ctime,
                                        createDate = cdate,
                                        lastAccessDate = adate,
                                        clusterChain = fatFilesystem.getClusterChain(dirCluster).toLongArray(),
                                        fat = fatFilesystem,
                                        fatFilesystem = filesystem,
                                        parent = parent,
                                        root = tree,
                                        lfnEntries = sortedLfn,
                                    )
                                } else {
                                    FatFile(
                                        filename = name,
                                        extension = ext,
                                        attributes = attr,
                                        createTime = ctime,
                                        createDate = cdate,
                                        lastAccessDate = adate,
                                        lastWriteDate = mdate,
                                        lastWriteTime = mtime,
                                        clusterChain = fatFilesystem.getClusterChain(dirCluster).toLongArray(),
                                        fileSize = dirSize,
                                        fat = fatFilesystem,
                                        fatFilesystem = filesystem,
                                        parent = parent,
                                        root = tree,
                                        lfnEntries = sortedLfn,
                                    )
                                }
                            )
                        }
                    } else if (!deleted) {
                        // Non-deleted dot records land here; the callback gets a copy because
                        // entryBytes is reused on the next record.
                        unknownEntryCB?.invoke(entryBytes.copyOf())
                    }
                }
            }
        }
        return entries
    }

    /**
     * Collects the run of long-name records starting one record before the current position and
     * returns them in buffer order. It stops at the first record whose low four attribute bits are
     * not all set and rewinds so parseDirectoryEntries reads that record next. If the buffer ends
     * before such a record, it throws IllegalArgumentException, so a long-name run must be
     * followed by its short record.
     */
    private fun readLfnEntries(dirData: ByteBuffer): List<LfnEntry> {
        val lfnEntries = mutableListOf<LfnEntry>()
        val buf = ByteArray(DIR_ENTRY_SIZE)
        // The caller already read this record, so stepping back 32 bytes re-reads it as the first
        // long-name record; from position 32 this rewinds to 0.
        val undo = dirData.position() - DIR_ENTRY_SIZE
        if (undo >= 0) {
            dirData.position(undo)
        } else {
            throw IllegalArgumentException("Invalid LFN entry, could not rewind to first entry ${dirData.position()}")
        }
        while (dirData.remaining() >= DIR_ENTRY_SIZE) {
            dirData.get(buf)
            if ((buf[11].toInt() and ATTR_LONG_NAME_MASK) != ATTR_LONG_NAME_MASK) {
                // Step back so the short entry is read next
                val redo = dirData.position() - DIR_ENTRY_SIZE
                if (redo >= 0) {
                    dirData.position(redo)
                } else {
                    throw IllegalArgumentException("Could not rewind to last valid LFN entry ${dirData.position()}")
                }
                return lfnEntries
            }
            lfnEntries.add(
                LfnEntry(
                    buf[0].toInt() and 0xFF,
                    buf.copyOfRange(1, 11),
                    buf[11].toInt() and 0xFF,
                    buf[12],
                    buf[13],
                    buf.copyOfRange(14, 26),
                    buf[27],
                    buf.copyOfRange(28, 32)
                )
            )
        }
        throw IllegalArgumentException("Invalid LFN entry found at offset ${dirData.position()}")
    }

    /**
     * Uppercases name and extension, cuts them to 8 and 3 characters and pads with spaces, then
     * lets generateUniqueShortName add a ~n suffix while operation reports the candidate as taken;
     * "notes" and "txt" with nothing taken give "NOTES   TXT".
     */
    internal fun formatShortName(
        filename: String,
        extension: String? = null,
        operation: (String) -> Boolean
    ): String {
        val shortName = filename.uppercase().take(8).padEnd(8)
        val paddedExtension = (extension?.uppercase() ?: "").take(3).padEnd(3)

        return generateUniqueShortName(shortName, paddedExtension, operation)
    }


    /**
     * Create Short Name with LFN
     * @return A pair of short name and List of LFN entries
     */
    internal fun createShortNameWithLfn(
        filename: String,
        extension: String? = null,
        operation: (String) -> Boolean = ShortNameNeverTaken,
    ): Pair<String, List<LfnEntry>>
    {
        // Both parts come from the same filename and extension, so the long-name records keep the
        // full name while the short name may be cut and carry a ~n suffix.
        val shortName = formatShortName(filename, extension, operation)
        val checksum = lfnChecksum(shortName.toByteArray(Charsets.US_ASCII), ByteArray(0), ByteArray(0))
        val lfnEntries = createLfnEntries(filename, extension).map {
            LfnEntry(it.sequenceNumber.toInt(), it.name1, it.attributes.toInt(), 0x00.toByte(), checksum, it.name2, 0x00.toByte(), it.name3)
        }
        return Pair(shortName, lfnEntries)
    }

    /**
     * Writes requiredEntries first, then each entry's long-name records followed by its short
     * record, into a zeroed buffer sized to whole clusters, and returns it with position 0 and
     * limit at capacity. Each entry takes lfnEntries.size + 1 records, and the write offset
     * advances by 32 for each required array whatever its length.
     */
    internal fun serializeEntries(
        entries: List<FatDirectoryEntry<*>>,
        bytesPerCluster: Int,
        requiredEntries: List<ByteArray>? = null,
    ): ByteBuffer {
        val entriesSize = entries.sumOf {
            it.lfnEntries.size + 1
        } + (requiredEntries?.size ?: 0)
        val totalSize = entriesSize * DIR_ENTRY_SIZE
        // Rounded up to whole clusters; an exact multiple still gets one more cluster
        val cluster = bytesPerCluster - totalSize % bytesPerCluster + totalSize
        val buf = ByteBuffer.allocate(cluster)
        // A mutable offset shared with writeEntry, which advances it past each long-name record;
        // the loop below then advances it past the short record.
        val bufferPosition = AtomicInteger(0)
        if (requiredEntries != null) {
            requiredEntries.forEach {
                buf.put(it, 0, it.size)
                bufferPosition.addAndGet(DIR_ENTRY_SIZE)
            }
        }

        entries.forEach { entry ->
            // Commit LFN and short entries to buffer
            writeEntry(entry, buf, bufferPosition)

            // Rotate position for next Directory Entry
            bufferPosition.addAndGet(DIR_ENTRY_SIZE)
        }
        // clear resets position to 0 and limit to capacity without erasing data, so the caller
        // reads the whole buffer, including its zero-filled tail.
        buf.clear()
        return buf
    }

    /**
     * Writes the 11-byte name and the attribute from offset 0, the three 2-byte date and time
     * arrays back to back from offset 14, and the cluster word at offset 26 of the record at
     * index. Untouched bytes keep what the buffer held, which is zero in a freshly allocated
     * buffer, and the position is left just after the cluster bytes.
     */
    internal fun writeShortEntry(cluster: ByteBuffer,
                                 index: Int,
                                 shortName: ByteArray,
                                 attributes: Byte,
                                 encodedCDate: ByteArray,
                                 encodedCTime: ByteArray,
                                 encodedADate: ByteArray,
                                 encodedCluster:ByteArray) {
        // Write short name and attributes
        cluster.position(index)
        cluster.put(shortName, 0, shortName.size)
        cluster.put(attributes)

        // Write encoded creation date and time
        cluster.position(index + 14)
        cluster.put(encodedCDate, 0, encodedCDate.size)
        cluster.put(encodedCTime, 0, encodedCTime.size)
        cluster.put(encodedADate, 0, encodedADate.size)

        // Write encoded cluster
        cluster.position(index + 26)
        cluster.put(encodedCluster, 0, encodedCluster.size)
    }

    /**
     * Array form of a short-record write: name at index, attribute at index + 11, the 2-byte
     * values at 14, 16 and 18, and four cluster bytes from index + 20; encodedCluster must hold at
     * least 4 bytes or arraycopy throws.
     */
    private fun writeShortEntryToArray(
        cluster: ByteArray,
        index: Int,
        shortName: ByteArray,
        attributes: Byte,
        encodedCTime: ByteArray,
        encodedCDate: ByteArray,
        encodedADate: ByteArray,
        encodedCluster: ByteArray,
    ) {
        System.arraycopy(shortName, 0, cluster, index, 11)
        cluster[index + 11] = attributes
        System.arraycopy(encodedCTime, 0, cluster, index + 14, 2)
        System.arraycopy(encodedCDate, 0, cluster, index + 16, 2)
        System.arraycopy(encodedADate, 0, cluster, index + 18, 2)
        System.arraycopy(encodedCluster, 0, cluster, index + 20, 4)
    }

    /**
     * Writes one long-name record at the absolute offset index: sequence byte, attribute,
     * checksum, then the three name fields at offsets 1, 14 and 28. pos is the record's place in
     * the entry's list, and only pos 0 gets bit 0x40; for a name needing two records, created with
     * sequence numbers 1 and 2 and reversed, the first written byte is 0x42.
     */
    private fun writeLfnEntry(
        cluster: ByteBuffer,
        index: Int,
        lfnEntry: LfnEntry, pos: Int,
    ) {
        val clusterLimit = cluster.limit() - DIR_ENTRY_SIZE
        // index must leave room for a whole record; with limit 512 the largest accepted index is
        // 480, and nothing is written if it fails.
        if (index < 0 || index > clusterLimit) {
            throw IllegalArgumentException(
                "Offset $index is out of bounds for clusterData of size ${cluster.limit()}"
            )
        }

        // Sequence number
        val sequenceNumberWithFlag = if (pos == 0) {
            (lfnEntry.sequenceNumber.toInt() or 0x40).toByte()
        } else {
            (lfnEntry.sequenceNumber.toInt()).toByte()
        }
        cluster.put(index, sequenceNumberWithFlag)

        cluster.put(index + 11, lfnEntry.attributes.toByte())

        // Checksum
        cluster.put(index + 13, lfnEntry.checksum)

        // Get the name (13 characters split into 5, 6 and 2 character fields)
        val name1 = lfnEntry.name1
        val name2 = lfnEntry.name2
        val name3 = lfnEntry.name3

        // Write name1 (5 characters)
        cluster.position(index + 1)
        // Each name part is written in full with a relative put from the position set just before
        // it, so the slot receives exactly the bytes held in the LfnEntry.
        cluster.put(name1)

        // Write name2 (6 characters)
        cluster.position(index + 14)
        cluster.put(name2)

        // Write name3 (2 characters)
        cluster.position(index + 28)
        cluster.put(name3)
    }

    /**
     * Array form of a long-name write that always sets bit 0x40 on the sequence byte. Each of the
     * five passes writes two bytes from each name part, and missing source bytes become 0; for i =
     * 1, name1[2] goes to index + 3 and name1[3] to index + 5.
     */
    private fun writeLfnEntryToArray(
        cluster: ByteArray,
        index: Int,
        lfnEntry: LfnEntry,
    ) {
        val clusterLimit = cluster.size - DIR_ENTRY_SIZE
        if (index < 0 || index > clusterLimit) {
            throw IllegalArgumentException(
                "Offset $index is out of bounds for clusterData of size ${cluster.size}"
            )
        }

        // Sequence number
        cluster[index] = (lfnEntry.sequenceNumber.toInt() or 0x40).toByte()

        // Attributes
        cluster[index + 11] = lfnEntry.attributes.toByte()

        // Checksum
        cluster[index + 13] = lfnEntry.checksum


        val name1 = lfnEntry.name1
        val name2 = lfnEntry.name2
        val name3 = lfnEntry.name3

        // Each pass copies two bytes of every name part
        for (i in 0..4) {
            val offset = index + i * 2

            cluster[offset + 1] = name1.getOrNull(i * 2) ?: 0
            cluster[offset + 3] = name1.getOrNull(i * 2 + 1) ?: 0
            cluster[offset + 14] = name2.getOrNull(i * 2) ?: 0
            cluster[offset + 16] = name2.getOrNull(i * 2 + 1) ?: 0
            cluster[offset + 28] = name3.getOrNull(i * 2) ?: 0
            cluster[offset + 30] = name3.getOrNull(i * 2 + 1) ?: 0
        }
    }

    /**
     * Writes one entry at the offset held in clusterPos: its long-name records first, advancing
     * clusterPos by 32 after each, then the short record at the final offset, which the caller
     * advances. Directories get name, attribute, dates and start cluster; files also get write
     * time, write date and size.
     */
    private fun writeEntry(entry: FatDirectoryEntry<*>, cluster: ByteBuffer, clusterPos: AtomicInteger) {
        val encodedShortName = toShortNameBytes(entry.shortName, entry.extension)
        val dosAttributes = entry.attributes.toByte()
        val encodedCDate = entry.createTime.encodeDosTime()
        val encodedCTime = entry.createDate.encodeDosDate()
        val encodedADate = entry.lastAccessDate.encodeDosDate()
        // Reading clusterChain[0] needs a non-empty chain for every entry type; only the low 16
        // bits are kept, so cluster 70000 is written as 4464.
        val encodedCluster = encodeShortLe(entry.clusterChain[0])

        // LFN entries come before their short entry
        entry.lfnEntries.forEachIndexed { index, lfnEntry ->
            writeLfnEntry(cluster, clusterPos.get(), lfnEntry, index)
            clusterPos.addAndGet(DIR_ENTRY_SIZE)
        }

        // Committing short entry
        when (entry) {
            is FatDirectory -> {
                writeShortEntry(
                    cluster = cluster,
                    index = clusterPos.get(),
                    shortName = encodedShortName,
                    attributes = dosAttributes,
                    encodedCDate = encodedCDate,
                    encodedCTime = encodedCTime,
                    encodedADate = encodedADate,
                    encodedCluster = encodedCluster
                )
            }
            is FatFile -> {
                if (entry.clusterChain.isEmpty()) {
                    throw IllegalStateException("File entry's cluster chain is empty")
                }
                // Write last modified date and time
                val encodedLTime = entry.lastWriteTime.encodeDosTime()
                val encodedLDate = entry.lastWriteDate.encodeDosDate()

                val encodedFileSize = encodeIntLe(entry.fileSize)


                writeShortEntry(
                    cluster = cluster,
                    index = clusterPos.get(),
                    shortName = encodedShortName,
                    attributes = dosAttributes,
                    encodedCDate = encodedCDate,
                    encodedCTime = encodedCTime,
                    encodedADate = encodedADate,
                    encodedCluster = encodedCluster
                )

                // Runs after writeShortEntry at the same index and fills offsets 22 to 25 and 28
                // to 31, around the cluster word at 26.
                writeClusterAndSize(
                    cluster = cluster,
                    index = clusterPos.get(),
                    encodedLTime = encodedLTime,
                    encodedLDate = encodedLDate,
                    encodedFileSize = encodedFileSize
                )
            }
            else -> throw IllegalStateException("Unsupported entry type")
        }
    }

    /**
     * Writes the 2-byte write time at index + 22, the 2-byte write date right after it and the
     * 4-byte size at index + 28, leaving the cluster word at index + 26 unchanged.
     */
    private fun writeClusterAndSize(
        cluster: ByteBuffer,
        index: Int,
        encodedLTime: ByteArray,
        encodedLDate: ByteArray,
        encodedFileSize: ByteArray
    ) {
        // Last write time starts at offset 22
        cluster.position(index + 22)
        // Write last write date AND time
        cluster.put(encodedLTime, 0, encodedLTime.size)
        cluster.put(encodedLDate, 0, encodedLDate.size)

        // Move the position up to the file size and start writing
        cluster.position(index + 28)
        cluster.put(encodedFileSize, 0, encodedFileSize.size)
    }

    /**
     * Orders long-name records by ascending sequence number, so a list stored highest-first, as
     * createLfnEntries builds it, returns to text order.
     */
    private fun sortLfnEntries(entries: List<LfnEntry>): List<LfnEntry> =
        entries.sortedWith { a, b ->
            a.sequenceNumber.compareTo(b.sequenceNumber)
        }

    /**
     * Sorts the records, joins each record's three name parts in order and decodes the bytes with
     * Charsets.UTF_16LE (the FAT long-name encoding), trimming trailing U+0000 and U+FFFF padding; an empty list yields null.
     */
    internal fun reconstructLongName(lfnEntries: List<LfnEntry>): String? {
        if(lfnEntries.isEmpty()) return null

        val sorted = sortLfnEntries(lfnEntries)
        val nameParts = buildList<ByteArray> {
            sorted.forEach { part ->
                add(part.name1)
                add(part.name2)
                add(part.name3)
            }
        }
        // Flatten the name parts into one byte list
        val nullable = buildList<Byte> {
            nameParts.forEach { b ->
                addAll(
                    when {
                        b.isEmpty() -> emptyList()
                        b.size == 1 -> listOf(b[0])
                        else -> b.toList()
                    }
                )
            }
        }

        val finalBytes = nullable.toByteArray()

        return String(finalBytes, Charsets.UTF_16LE).trimEnd { it == '\u0000' || it == '\uFFFF' }
    }

    /**
     * Builds the 11-byte on-disk form: up to 8 uppercased name characters padded with spaces, then
     * up to 3 uppercased extension characters padded with spaces, so "log" and "tx" give "LOG
     * TX ". Longer inputs are cut silently, a character outside the allowed set throws
     * IllegalArgumentException through require, and with isOem set every name character must be
     * '.' while the extension keeps the normal check.
     */
    private fun toShortNameBytes(name: String, ext: String, isOem: Boolean = false): ByteArray {
        val buf = ByteArray(11)
        var i = 0

        for (j in 0 until name.length.coerceAtMost(8)) {
            val b = name[j].uppercaseChar()
            if (isOem) {
                require(b == '.') { "Invalid character in filename: $b" }
            } else {
                require(
                    b in 'A'..'Z' || b in '0'..'9' ||
                            b in setOf(' ', '_', '^', '$', '~', '!', '#', '%', '&', '-', '{', '}', '@', '`', '\'')
                ) { "Invalid character in filename: $b" }
            }
            // Each character becomes one byte from its code; the checks above hold it to ASCII, so
            // no value is lost.
            buf[i++] = b.code.toByte()
        }
        // Pad with space if necessary
        while (i < 8) {
            buf[i++] = ' '.code.toByte()
        }
        // Handle extension
        if (ext.isNotEmpty()) {
            for (j in 0 until ext.length.coerceAtMost(3)) {
                val b = ext[j].uppercaseChar()
                require(
                    b in 'A'..'Z' || b in '0'..'9' ||
                            b in setOf(' ', '_', '^', '$', '~', '!', '#', '%', '&', '-', '{', '}', '@', '`', '\'')
                ) { "Invalid character in extension: $b" }
                buf[i++] = b.code.toByte()
            }
        }
        while (i < 11) {
            buf[i++] = ' '.code.toByte()
        }
        return buf
    }

    /**
     * Keeps the low 16 bits of value, least significant byte first; 0x0105 gives bytes 0x05, 0x01.
     */
    private fun encodeShortLe(value: Long): ByteArray =
        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value.toInt().toShort()).array()

    /**
     * A record with high word 0x0000 and low word 0x0105 passes; one with high word 0x0001 and low
     * word 0x0105 does not.
     */
    internal fun isZeroClusterEntry(entry: ByteArray): Boolean =
        hasZeroLowCluster(entry) ||
                hasZeroHighCluster(entry)

    /**
     * Offsets 0x1A and 0x1B hold the low 16 bits of a short record's start cluster.
     */
    fun hasZeroLowCluster(entry: ByteArray): Boolean =
        entry[0x1A] == 0.toByte() &&
                entry[0x1B] == 0.toByte()

    /**
     * Offsets 0x14 and 0x15 hold the high 16 bits of a short record's start cluster.
     */
    fun hasZeroHighCluster(entry: ByteArray): Boolean =
        entry[0x14] == 0.toByte() &&
                entry[0x15] == 0.toByte()


    /**
     * Packs the date in the default time zone as years since 1980 in bits 9 to 15, month 1 to 12
     * in bits 5 to 8 and day in bits 0 to 4, little-endian; year offset 44, month 3, day 15 give
     * 22528 + 96 + 15 = 22639.
     */
    private fun Date.encodeDosDate(): ByteArray {
        val c = Calendar.getInstance().apply { time = this@encodeDosDate }
        val year = c.get(Calendar.YEAR) - 1980
        val month = c.get(Calendar.MONTH) + 1
        val date = c.get(Calendar.DAY_OF_MONTH)
        val time = (year shl 9) or (month shl 5) or date
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).apply {
            putShort(time.toShort())
        }.array()
    }


    /**
     * Packs hours in bits 11 to 15, minutes in bits 5 to 10 and halved seconds in bits 0 to 4, so
     * odd seconds round down; 13:45:31 gives 26624 + 1440 + 15 = 28079.
     */
    private fun Date.encodeDosTime(): ByteArray {
        val c = Calendar.getInstance().apply { time = this@encodeDosTime }
        val seconds = (c.get(Calendar.SECOND) / 2)
        val minutes = c.get(Calendar.MINUTE)
        val hours = c.get(Calendar.HOUR_OF_DAY)
        val time = (hours shl 11) or (minutes shl 5) or seconds
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).apply {
            putShort(time.toShort())
        }.array()
    }

    /**
     * Writes the low 32 bits of value little-endian, so sizes up to 4294967295 round-trip through
     * decodeIntLe.
     */
    private fun encodeIntLe(value: Long): ByteArray =
        ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value.toInt()).array()

    /**
     * Sets day, month and years-since-1980 on a Calendar that starts at the current instant, so
     * the time of day in the result comes from the moment of the call, not from the record.
     */
    private fun ByteArray.decodeDosDate(): Date {
        val buf = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN)
        val v = buf.short.toInt() and 0xFFFF
        val date = v and 0x1F
        val month = (v ushr 5) and 0x0F
        val year = ((v ushr 9) and 0x7F) + 1980
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, date)
        }.time
    }

    /**
     * Sets hours, minutes and doubled seconds on a Calendar at the current instant, so the date
     * part of the result is the day of the call; 28079 decodes to 13:45:30.
     */
    private fun ByteArray.decodeDosTime(): Date {
        val buf = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN)
        val value = buf.short.toInt() and 0xFFFF
        val seconds = (value and 0x1F) * 2
        val minutes = (value ushr 5) and 0x3F
        val hours = (value ushr 11) and 0x1F
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, minutes)
            set(Calendar.SECOND, seconds)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    /**
     * Reads four bytes as a signed int and masks to 32 bits, turning negative values into their
     * unsigned form.
     */
    private fun ByteArray.decodeIntLe(): Long =
        ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL

    /**
     * Unsigned little-endian fold over any length: byte i is shifted left by 8 times i, so [0x05,
     * 0x01] gives 261.
     */
    private fun ByteArray.decodeUnsignedLe(): Long =
        this.foldIndexed(0L) { i, acc, byte -> acc or ((byte.toLong() and 0xFFL) shl (Byte.SIZE_BITS * i)) }

    /**
     * Accepts any Unicode letter or digit plus the listed punctuation, so unlike toShortNameBytes
     * it also passes lowercase and non-ASCII letters.
     */
    fun Char.isValidShortNameChar(): Boolean =
        isLetterOrDigit() || this in "\$!%'-_@~`^#&"

    // Asks the caller whether the short name is already in use
    fun testShortName(shortName: String, operation: (String) -> Boolean): Boolean {
        return operation(shortName)
    }

    /**
     * Starts from name plus ext and, while operation reports the candidate as taken, replaces the
     * end of the 8-character name with ~1, ~2 and so on, keeping ext; "NOTES   " with "TXT"
     * becomes "NOTES ~1TXT" on the first collision. name must have at least 8 characters or
     * substring throws, from i = 10 only 5 name characters remain, and if operation never returns
     * false the loop never ends.
     */
    fun generateUniqueShortName(
        name: String,
        ext: String,
        operation: (String) -> Boolean
    ): String {
        var i = 1
        val maxNameLen = 8

        var fullShortName = "$name$ext"
        while (testShortName(fullShortName, operation)) {
            val suffix = "~$i"
            val truncatedName = name.substring(0, maxNameLen - suffix.length)
            fullShortName = truncatedName + suffix + ext
            i++
        }
        return fullShortName
    }

    /**
     * Builds records only when the name exceeds 8 characters, the extension exceeds 3, or a name
     * character is not an uppercase valid short-name character; digits fail isUpperCase, so
     * "FILE1" also gets records. The text is name, ".", extension, cut into 13-character slices
     * padded with U+0000, each split 5, 6 and 2 and encoded with Charsets.UTF_16LE; "report_final"
     * with "txt" is 16 characters and needs 2 records.
     */
    fun createLfnEntries(filename: String, extension: String? = null): List<LfnEntry> {
        val full = filename + (extension?.let { ".$it" } ?: "")
        val needsLfn = filename.length > 8 || (extension != null && extension.length > 3) ||
                !filename.all { it.isUpperCase() && it.isValidShortNameChar() }

        // Number of 13-character LFN entries
        val entryQuantity = (full.length + 12) / 13
        if (!needsLfn) return emptyList()
        val entries = mutableListOf<LfnEntry>()

        for (i in 0 until entryQuantity) {
            val start = i * 13
            val end = minOf(start + 13, full.length)
            val segment = full.substring(start, end).padEnd(13, '\u0000')

            val name1Bytes = segment.substring(0, 5).toByteArray(Charsets.UTF_16LE)
            val name2Bytes = segment.substring(5, 11).toByteArray(Charsets.UTF_16LE)
            val name3Bytes = segment.substring(11).toByteArray(Charsets.UTF_16LE)

            entries.add(LfnEntry(i + 1, name1Bytes, ATTR_LONG_NAME_MASK, 0x00.toByte(), lfnChecksum(name1Bytes, name2Bytes, name3Bytes), name2Bytes, 0x00.toByte(), name3Bytes))
        }
        // Records were numbered from 1 in text order; reversing puts the highest number first,
        // which writeLfnEntry flags with 0x40 as pos 0.
        Collections.reverse(entries)
        return entries
    }

    /**
     * Shifts the running byte right by one, moves its low bit to bit 7 and adds the next byte,
     * over all name bytes in order; for bytes [1, 2] the sum becomes 1, then 0x80, then 0x82.
     */
    internal fun lfnChecksum(name1: ByteArray, name2: ByteArray, name3: ByteArray): Byte {
        val data = name1 + name2 + name3
        var sum: Byte = 0
        // Shift uses the unsigned value of the running sum
        for (b in data) sum = ((((sum.toInt() and 0xFF) ushr 1) or ((sum.toInt() and 1) shl 7)).toByte() + b).toByte()
        return sum
    }

    /**
     * Target length is fileSize divided by bytesPerCluster rounded up, so 1025 bytes at 512 per
     * cluster need 3, and a matching chain is returned unchanged. A shorter target passes the
     * surplus count to fat.freeClusters, a longer one passes the target length to
     * fat.allocateClusters, and the chain returned by either becomes the result; a fileSize of 0
     * passes every cluster for freeing.
     */
    fun resizeClusterChain(clusterChain: LongArray, fileSize: Long, fat: FileAllocationTable, fatFilesystem: FatVolume): LongArray {
        // calculate new chain size
        val newLength = (fileSize + (fatFilesystem.bytesPerCluster - 1)) / (
                fatFilesystem.bytesPerCluster
                )
        // no resize if we fit in our current chain
        if (clusterChain.size.toLong() == newLength) return clusterChain
        // for shrinking, free clusters
        return if (newLength < clusterChain.size.toLong()) {
            fat.freeClusters(
                clusterChain.toTypedArray(),
                clusterChain.size - newLength.toInt()
            ).toLongArray()
        }
        // grow the chain to the longer size
        else if (newLength > clusterChain.size.toLong()) {
            fat.allocateClusters(
                clusterChain.toTypedArray(), newLength.toInt()
            ).toLongArray()
        }
        // default is not to change the chain
        else clusterChain
    }

    fun padToBlockSize(buffer: ByteBuffer, blockSize: Int) {
        // Counts only the bytes between position and limit; a blockSize of 0 throws
        // ArithmeticException.
        val remainder = buffer.remaining() % blockSize
        if (remainder != 0) {
            buffer.compact()
            // With 700 bytes remaining and blockSize 512 the remainder is 188 and the padding is
            // 324.
            val padding = blockSize - remainder
            buffer.limit(buffer.position() + padding)
            repeat(padding) {
                buffer.put(0x00.toByte())
            }
            buffer.flip()
        }
    }

    /**
     * Parses the directory entries contained in raw directory data.
     * @param fatFilesystem The allocation table used to resolve cluster chains.
     * @param dirData The directory data to read the directory entries from.
     * @param tree The tree the entries belong to.
     * @param parent The parent of the directory.
     * @param filesystem The file system the entries belong to.
     * @param unknownEntryCB Receives dot entries and entries without a valid cluster.
     * @return The list of directory entries.
     */
    fun readDirectory(
        fatFilesystem: FileAllocationTable,
        dirData: ByteBuffer,
        tree: FatEntryTree,
        parent: FatDirectory? = null,
        filesystem: FatVolume,
        unknownEntryCB: ((ByteArray) -> Unit)? = null,
    ): List<FatDirectoryEntry<*>> =
        parseDirectoryEntries(fatFilesystem,
            dirData,
            tree,
            parent,
            filesystem,
            unknownEntryCB)

    /**
     * Search for an entry with the given name.
     * @param name The name of the entry to search for.
     * @param tree The tree to search for the entry.
     * @param parent The parent of the directory.
     */
    fun hasEntryNamed(name: String,
                      tree: FatEntryTree,
                      parent: FatDirectory?): Boolean =
        containsEntryName(name, tree, parent)

    /**
     * Public form of encodeShortLe: 2 bytes holding the low 16 bits, least significant first.
     */
    fun toShortBytes(value: Long): ByteArray = encodeShortLe(value)

    /**
     * Searches the parent's entries, or tree.entries when parent is null, and compares name with
     * each shortName by exact, case-sensitive equality.
     */
    private fun containsEntryName(name: String,
                                  tree: FatEntryTree,
                                  parent: FatDirectory?): Boolean {
        val entries = parent?.let {
            it.entryList
        } ?: tree.entries
        if (entries.isEmpty()) return false
        return entries.any { entry -> entry.shortName == name }
    }

    /**
     * Public form of toShortNameBytes, with the same validation and 11-byte output.
     */
    fun encodeShortName(shortName: String,
                        extension: String,
                        isOem: Boolean = false): ByteArray =
        toShortNameBytes(shortName, extension, isOem)
}
