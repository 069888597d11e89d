/*
 * Models a FAT directory as an entry that holds its own list of child entries, loaded from its
 * cluster chain on first access and written back after every change. The Factory builds a new
 * directory by allocating one cluster and writing its dot entries, or copies an existing entry
 * with some fields replaced. Adding, removing or replacing a child mutates the in-memory list and
 * then calls writeEntries, which serializes the list, resizes the cluster chain and, when the
 * chain changed, swaps this entry in its parent or in the root tree. The long-file-name chunks
 * collected while reading are kept in this instance and written out again with the entries.
 */
package com.garmin.health

import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.Date

class FatDirectory internal constructor(
    filename: String, extension: String, attributes: Int,
    createTime: Date, createDate: Date, lastAccessDate: Date,
    clusterChain: LongArray, fat: FileAllocationTable, fatFilesystem: FatVolume, parent: FatDirectory?, root: FatEntryTree,
    lfnEntries: List<LfnEntry> = emptyList(),
) : FatDirectoryEntry<FatDirectory>(
    filename, extension, attributes,
    createTime, createDate, lastAccessDate,
    clusterChain, fat, fatFilesystem, parent, root,
    lfnEntries
) {

    /**
     * Filled by the read callback while entries is loaded, then passed back to serializeEntries
     * and counted in writeEntries, so it is only complete once entries has been evaluated.
     */
    private val lfnChunks = mutableListOf<ByteArray>()

    // Data maintained by each operation on this directory instance
    // decoded from the directory entry and updated on each change

    /**
     * Collection of all directory entries, read from the clusters only when first requested
     */

    private val entries = lazy {
        // The whole cluster chain is read into memory in one buffer, and this directory is passed
        // as the parent of every decoded child.
        val readStream = fat.readClusters(clusterChain)
        val contents = ByteBuffer.wrap(readStream.readBytes())
        readStream.close()

        FatDirectoryUtils.readDirectory(fat, contents, root, this, fatFilesystem) { lfnChunks.add(it) }.toMutableList()
    }

    companion object Factory {

        /**
         * A new filename goes through createShortNameWithLfn, which checks for clashes against the
         * template's root and parent; the first eight characters become the short name and the
         * second part becomes the LFN entries, while creation time and date are always kept from
         * the template.
         */
        fun copy(template: FatDirectory, filename: String? = null, extension: String? = null, attributes: Int? = null, modificationDate: Date? = null, clusterChain: LongArray? = null): FatDirectory {
            val shortName = filename?.let { FatDirectoryUtils.createShortNameWithLfn(it) { name -> FatDirectoryUtils.hasEntryNamed(name, template.root, template.parent) } }
            return FatDirectory(
                filename = shortName?.first?.take(8) ?: template.shortName,
                extension = extension ?: template.extension,
                attributes = attributes ?: template.attributes,
                createTime = template.createTime,
                createDate = template.createDate,
                lastAccessDate = modificationDate ?: template.lastAccessDate,
                clusterChain = clusterChain ?: template.clusterChain,
                parent = template.parent,
                root = template.root,
                lfnEntries = shortName?.second ?: template.lfnEntries,
                fat = template.fat,
                fatFilesystem = template.fatFilesystem,
            )
        }

        /**
         * Returns null only for a blank name; otherwise it writes the new cluster to disk but does
         * not add the directory to any parent, which createDirectory does afterwards through
         * addEntry.
         */
        operator fun invoke(dirname: String, attributes: Int?, root: FatEntryTree,
                            parentEntry: FatDirectory?, fat: FileAllocationTable,
                            fatFilesystem: FatVolume): FatDirectory? {

            if (dirname.isBlank()) {
                return null
            }

            val shortNameWithLfn = FatDirectoryUtils.createShortNameWithLfn(dirname) { name ->
                FatDirectoryUtils.hasEntryNamed(name, root, parentEntry)
            }

            val nameWithoutExtension = shortNameWithLfn.first.take(8)
            // Padding to 11 and dropping 8 takes the extension part, so an 11-character short name
            // gives 3 extension characters and a 5-character one gives three spaces.
            val extension = shortNameWithLfn.first.padEnd(11, ' ').drop(8)
            // 0x10 is the FAT directory attribute
            val fileAttributes = attributes ?: 16
            val creationTime = Date()
            val creationDate = Date()
            val modificationDate = Date()

            // Allocate one cluster
            val clusterChain = fat.allocateClusters(null, 1).toLongArray()

            // Write the "." and ".." entries into the first cluster
            val firstCluster = clusterChain.firstOrNull()
            // If no cluster was allocated, nothing is written and the directory is still returned
            // with an empty chain.
            if (firstCluster != null) {
                val dotEntries = buildDirectoryContents(
                    currentDirectoryCluster = firstCluster,
                    parentDirectoryCluster = parentEntry?.clusterChain?.firstOrNull(),
                    bytesPerCluster = fatFilesystem.bytesPerCluster)
                fat.writeCluster(firstCluster, ByteBuffer.wrap(dotEntries))
            }

            return FatDirectory(
                filename = nameWithoutExtension, extension, fileAttributes,
                creationTime, creationDate, modificationDate,
                clusterChain, fat, fatFilesystem,
                parentEntry, root, shortNameWithLfn.second
            )
        }

        /**
         * Builds one 32-byte short entry with the directory attribute, zeroed dates and reserved
         * bytes, and the cluster number encoded by toShortBytes.
         */
        private fun buildEntry(
            filename: String, startCluster: Long
        ): ByteArray {
            return ByteBuffer.allocate(32).also {
                FatDirectoryUtils.writeShortEntry(
                    it, 0, FatDirectoryUtils.encodeShortName(filename, "", isOem = true),
                    attributes = 16.toByte(),
                    encodedCDate = ByteArray(2),
                    encodedCTime = ByteArray(2),
                    encodedADate = ByteArray(2),
                    encodedCluster = FatDirectoryUtils.toShortBytes(startCluster)
                )
            }.array()
        }

        /**
         * The buffer starts zero-filled, so "." sits at offset 0, ".." at offset 32 only when the
         * parent has a first cluster, and every byte after that stays zero, which in FAT marks the
         * end of the entry list.
         */
        private fun buildDirectoryContents(
            currentDirectoryCluster: Long, parentDirectoryCluster: Long?, bytesPerCluster: Int
        ): ByteArray {
            val directoryContents = ByteBuffer.allocate(bytesPerCluster)
            directoryContents.put(buildEntry(".", currentDirectoryCluster))
            if (parentDirectoryCluster != null) {
                directoryContents.put(
                    buildEntry("..", parentDirectoryCluster))
            }
            return directoryContents.array()
        }
    }

    // Replaces this entry with one that has the new filename and extension
    override fun create(newFilename: String, extension: String?): FatDirectory {
        // copyEntry returns a non-null entry even when this entry is missing from the parent's
        // list, so root.updateEntry is reached only when there is no parent.
        return (parent?.copyEntry(this, newFilename, extension)
            ?: root.updateEntry(this, newFilename, extension))
    }

    // Replaces this entry with one that has the given attributes
    override fun getEntryAt(attributes: Int): FatDirectory {
        return parent?.copyEntry(this, attributes = attributes)
            ?: root.updateEntry(this, attributes = attributes)
    }

    /**
     * Create a file with the specified file name and attributes
     *
     * @param filename        File name
     * @param attributes      Attributes of a new file
     * @param removeDuplicate Should remove duplicate if it already exists?
     */
    fun createFile(filename: String, extension: String, attributes: Int = 1 shl 5,
                   removeDuplicate: Boolean = true): FatFile {
        // The archive bit (0x20) is always set
        return FatFile.Factory(filename, extension, attributes or (1 shl 5), root, this, fat, fatFilesystem)?.let { addEntry(it, removeDuplicate) }
        ?: throw IllegalStateException("Fat file could not be created.")
    }

    /**
     * Add an entry to a directory, optionally removing any with the same name
     */
    private fun <T: FatDirectoryEntry<T>> addEntry(entry: T, removeDuplicate: Boolean = false): T? {
        // Names are matched case-insensitively on lfnName and collected into a separate list
        // before any of them is removed.
        val removeEntries =
            entries.value.filterTo(mutableListOf()) { it.fullName.equals(entry.fullName, ignoreCase = true) }
        for (removeEntry in removeEntries) {
            if (removeDuplicate) {
                removeEntry.remove()
            } else {
                // With removeDuplicate false, the first match returns null before anything is
                // added or written; with true, every match is removed, then the new entry is
                // appended and written once.
                return null
            }
        }
        entries.value.add(entry)
        writeEntries()
        return entry
    }

    /**
     * Create a directory with the specified directory name.
     *
     * @param dirname Directory name
     */
    fun createDirectory(dirname: String, attributes: Int? = null): FatDirectory {
        // An existing entry with the same long name, ignoring case, makes this throw before any
        // cluster is allocated, as does a blank name.
        if (entries.value.any { it.fullName.equals(dirname, ignoreCase = true) }) {
            throw IllegalStateException("Fat file could not be created.")
        }
        return Factory.invoke(dirname, attributes, root, this, fat, fatFilesystem)?.let { addEntry(it) }
            ?: throw IllegalStateException("Fat file could not be created.")
    }

    /*
     * File operations
     */

    /*
     * Remove this directory together with everything in it
     */
    override fun remove() {
        // First go down the hierarchy recursively (so that we remove all inner entries)
        files.onEach { file -> file.remove() }
        // files and subdirectories each build a new list, so child removals that change entries do
        // not affect the loops; subdirectories recurse through this same override before this
        // directory is removed.
        subdirectories.onEach { directory -> directory.remove() }
        // Remove this directory itself
        super.remove()
    }

    // Creates a copy of the given entry with the given fields replaced
    override fun createCopy(entry: FatDirectory, filename: String?, extension: String?, attributes: Int?, size: Long?,
                            clusterChain: LongArray?, creationDate: Date?,
                            modificationDate: Date?,
                            lastAccessedDate: Date?
    ): FatDirectory {
        // Only lastAccessedDate is passed on, as the copy's lastAccessDate; size, creationDate and
        // modificationDate are not used for a directory copy.
        return Factory.copy(entry, filename, extension, attributes, lastAccessedDate, clusterChain)
    }

    /**
     * Drops the entry from the in-memory list by equality and rewrites the whole directory;
     * nothing happens on disk for the removed entry's own clusters here.
     */
    fun removeEntry(fatEntry: FatDirectoryEntry<*>) = run {
        entries.value.remove(fatEntry)
        writeEntries()
    }

    // Replaces the entry in this directory with a copy that has the given fields changed;
    // an entry that is not in this directory is returned unchanged.
    fun <T: FatDirectoryEntry<T>> copyEntry(
        template: T, filename: String? = null, extension: String? = null, attributes: Int? = null,
        size: Long? = null, clusterChain: LongArray? = null, creationDate: Date? = null, modificationDate: Date? = null
    ): T {
        // The current time is always passed as the last-accessed date, so every replaced entry
        // gets a fresh access stamp.
        val newEntry = template.createCopy(template, filename, extension,
            attributes, size, clusterChain,
            creationDate, modificationDate,
            Date())

        // addEntry runs with removeDuplicate true, so a rename onto an existing name removes that
        // other entry; the replacement is appended at the end of the list rather than at its old
        // position.
        return if (entries.value.remove(template)) {
            addEntry(newEntry, true)
                ?: throw IllegalStateException("Error changing entry details")
        } else {
            template
        }
    }

    /**
     * Hands out the Lazy itself, so callers can check isInitialized or change the list without
     * forcing a write.
     */
    fun getEntriesLazy(): Lazy<MutableList<FatDirectoryEntry<*>>> {
        return entries
    }

    /**
     * Reading this forces the directory to load from its clusters.
     */
    val isEmpty: Boolean get() = entryList.isEmpty()

    /**
     * List of the subdirectories
     */
    val subdirectories: List<FatDirectory> get() = entries.value.filterIsInstance(FatDirectory::class.java)

    /**
     * List of all directory entries
     */
    val entryList: List<FatDirectoryEntry<*>> get() = entries.value

    /*
     * Directory operations
     */
    /**
     * Returns list of all the files
     */
    val files: List<FatFile> get() = entries.value.filterIsInstance(FatFile::class.java)

    /**
     * Write the entries back to the directory's clusters, resizing its cluster chain if needed
     */
    fun writeEntries(): Unit = run {

        // entries.value is evaluated before lfnChunks is passed, so a first load fills lfnChunks
        // before serialization.
        val directoryContents = FatDirectoryUtils.serializeEntries(entries.value, fatFilesystem.bytesPerCluster, lfnChunks)

        // One slot per entry plus one per LFN entry and per kept chunk, at 32 bytes each; for
        // example, three entries, one of them with two LFN entries, and no chunks give 5 slots and
        // 160 bytes.
        val size = entries.value.sumOf { it.lfnEntries.size + 1 } + lfnChunks.size
        val totalSize = size * 32
        // The chain is resized to fit the serialized byte count, not totalSize.
        val newClusterChain = FatDirectoryUtils.resizeClusterChain(clusterChain, directoryContents.remaining().toLong(), fat, fatFilesystem)
        // The parent or root record is updated only when the chain changed, and that is the only
        // time the size is stored.
        if (!newClusterChain.contentEquals(clusterChain)) {
            parent?.copyEntry(this, clusterChain = newClusterChain, size = totalSize.toLong()) ?: run {
                root.updateEntry(this, clusterChain = newClusterChain, size = totalSize.toLong())
            }
        }

        // Writes exactly limit bytes of the serialized buffer to the new chain.
        fat.writeStreamToClusters(newClusterChain, directoryContents.limit().toLong(), ByteArrayInputStream(directoryContents.array()))
    }
}
