/*
 * Base type for files and directories in a FAT filesystem tree, typed by the concrete entry class
 * so lookups and templates return that subtype. Each entry holds its 8.3 name parts, timestamps,
 * cluster chain and links to the volume, filesystem, parent directory and root node. Subclasses
 * supply indexing, cloning from a template and creation. The shared code derives the display name,
 * tests the entry kind and removes the entry from its container.
 */
package com.garmin.health

import java.util.Date

/**
 * Entry of a FAT directory tree. The full name is rebuilt from the long file name entries
 * when present, otherwise from the short name and extension.
 */
abstract class FatDirectoryEntry<EntryType : FatDirectoryEntry<EntryType>>(
    shortFilename: String,
    extension: String,
    val attributes: Int,
    val createTime: Date,
    val createDate: Date,
    val lastAccessDate: Date,
    val clusterChain: LongArray,
    val fat: FileAllocationTable,
    val fatFilesystem: FatVolume,
    val parent: FatDirectory?,
    val root: FatEntryTree,
    val lfnEntries: List<LfnEntry> = emptyList()
) {
    /**
     * Represents a short file or folder name without extension.
     */
    val shortName = shortFilename

    /**
     * Represents a files extension.
     */
    val extension = extension

    /**
     * If reconstructLongName returns null, the name falls back to the trimmed short name plus the
     * trimmed extension. "README  " with "TXT" gives "README.TXT", and "DIR     " with a blank
     * extension gives "DIR" with no trailing dot.
     */
    val fullName: String = FatDirectoryUtils.reconstructLongName(lfnEntries)
        ?: (shortFilename.trim() + if (extension.trim().isEmpty()) {
            ""
        } else {
            ".${extension.trim()}"
        })

    abstract fun getEntryAt(index: Int): EntryType?

    abstract fun createCopy(entry: EntryType,
                            filename: String? = null,
                            extension: String? = null,
                            attributes: Int? = null,
                            size: Long? = null,
                            clusterChain: LongArray? = null,
                            creationDate: Date? = null,
                            modificationDate: Date? = null,
                            lastAccessedDate: Date? = null): EntryType

    abstract fun create(newFilename: String, extension: String?): EntryType?

    /**
     * Test if this is directory
     */
    fun isDirectory(): Boolean {
        // The kind is decided by runtime type alone, not by the attributes field.
        return this is FatDirectory
    }

    /**
     * Test if this node have valid parent
     */
    fun hasParent(): Boolean {
        return parent != null
    }

    open fun remove() {
        // An entry without a parent is removed through the root node instead.
        parent?.removeEntry(this) ?: root.removeEntry(this)
    }
}
