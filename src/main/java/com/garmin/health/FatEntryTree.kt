/*
 * Keeps an in-memory list of the FAT root directory's entries and writes the whole list back to
 * the volume after each change. Construction reads the root directory buffer, parses it into
 * entries and collects raw cluster data on the side. writeEntries later serializes the list using
 * that same buffer limit and cluster data. Creating, updating and removing entries all go through
 * replaceEntry or writeEntries, so the list and the stored directory stay in step.
 */
package com.garmin.health

import java.io.IOException
import java.util.Date

class FatEntryTree @Throws(IOException::class) internal constructor(private val fat: FileAllocationTable,
                                        private val fatFilesystem: FatVolume) {

    private val buffer = fat.readRootDirectory()
    /**
     * Declared before entries because property initializers run in order, so this list already
     * exists when the readDirectory callback adds cluster data to it.
     */
    private val clusterData: MutableList<ByteArray> = ArrayList()
    val entries: MutableList<FatDirectoryEntry<*>> =
        FatDirectoryUtils.readDirectory(fat, buffer, this, filesystem = fatFilesystem) { clusterData.add(it) }.toMutableList()

    val directories: List<FatDirectory>
        get() = entries.filterIsInstance<FatDirectory>()
    val files: List<FatFile>
        get() = entries.filterIsInstance<FatFile>()

    /**
     * The directory is rewritten even if the entry was not in the list.
     */
    fun removeEntry(fatEntry: FatDirectoryEntry<*>) {
        entries.remove(fatEntry)
        writeEntries()
    }

    /**
     * Create new FAT table file entry. File shares reference to this directory
     */
    fun createFile(filename: String, extension: String, attributes: Int? = null, replace: Boolean = false): FatFile =
            FatFile.Factory(filename, extension, attributes, this, null, fat, fatFilesystem)?.let {
                // With replace false, a name clash makes replaceEntry return null, which ends in
                // the IllegalStateException below.
                replaceEntry(it, replace)
            } ?: throw IllegalStateException("Fat file could not be created.")

    /**
     * Create new FAT table directory entry. Directory shares reference to this directory
     */
    fun createDirectory(dirname: String, attributes: Int? = null): FatDirectory {
        // An existing entry with the same name, ignoring case, makes this throw before any
        // cluster is allocated.
        if (entries.any { it.fullName.equals(dirname, ignoreCase = true) }) {
            throw IllegalStateException("Fat file could not be created.")
        }
        return FatDirectory.Factory(dirname, attributes, this, null, fat, fatFilesystem)?.let {
                replaceEntry(it)
            } ?: throw IllegalStateException("Fat file could not be created.")
    }


    fun <T : FatDirectoryEntry<T>> updateEntry(template: T,
                                               filename: String? = null,
                                               extension: String? = null,
                                               attributes: Int? = null,
                                               size: Long? = null,
                                               clusterChain: LongArray? = null,
                                               creationDate: Date? = null,
                                               modificationDate: Date? = null): T {
        // The last argument stamps the copy with the current time.
        val newEntry = template.createCopy(
                template,
                filename,
                extension,
                attributes,
                size,
                clusterChain,
                creationDate,
                modificationDate,
                Date()
        )
        // Only an entry that is in the list gets replaced. The template is removed first so the
        // copy does not clash with it by name. An unknown template is returned unchanged and
        // nothing is written.
        return if (entries.remove(template)) {
            replaceEntry(newEntry, true)
                ?: throw IllegalStateException("Error changing entry information")
        } else template
    }

    private fun <T : FatDirectoryEntry<*>> replaceEntry(entry: T, replace: Boolean = false): T? {
        // Names match ignoring case, so "LOG.TXT" clashes with "log.txt". With replace, each
        // clashing entry gets remove2. Without it, the first clash returns null before anything is
        // added or written.
        entries.filter { it.fullName.equals(entry.fullName, ignoreCase = true) }.forEach {
            if (replace) {
                @Suppress("UNCHECKED_CAST")
                (it as T).remove()
            } else return null
        }
        entries.add(entry)
        writeEntries()
        return entry
    }

    /**
     * Returns the result of writeRootDirectory for the serialized bytes.
     */
    fun writeEntries(): Boolean =
            fat.writeRootDirectory(FatDirectoryUtils.serializeEntries(entries, buffer.limit(), clusterData))
}
