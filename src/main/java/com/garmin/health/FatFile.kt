/*
 * Models one file in a FAT filesystem, reading its contents through the volume's cluster chain and
 * writing new contents into it. No method changes the object it is called on: write, create,
 * getEntryAt and copy return a new FatFile. The parent directory builds that object, or
 * root.updateEntry does when there is no parent. write resizes the chain, streams the bytes into
 * it, then records the new size and the current time. The Factory builds the 8.3 short name and
 * long-name entries, checking that the short name is unique in root and parent.
 */
package com.garmin.health

import java.io.IOException
import java.io.InputStream
import java.util.Date

/**
 * A FAT file entry in a FAT filesystem.
 * @param filename the filename
 * @param extension the file extension
 */
class FatFile internal constructor(
    filename: String,
    extension: String,
    attributes: Int,
    createTime: Date,
    createDate: Date,
    lastAccessDate: Date,
    val lastWriteTime: Date,
    val lastWriteDate: Date,
    clusterChain: LongArray,
    val fileSize: Long,
    fat: FileAllocationTable,
    fatFilesystem: FatVolume,
    parent: FatDirectory?,
    root: FatEntryTree,
    lfnEntries: List<LfnEntry> = emptyList(),
) : FatDirectoryEntry<FatFile>(
    filename,
    extension,
    attributes,
    createTime,
    createDate,
    lastAccessDate,
    clusterChain,
    fat,
    fatFilesystem,
    parent,
    root,
    lfnEntries,
) {
    /**
     * Open a stream to this file.
     * @return a stream limited to the file's size over its contents
     */
    @Throws(IOException::class)
    fun openStream(): InputStream = LimitedInputStream(fat.readClusters(clusterChain), fileSize)

    /**
     * Hands every argument to copyWith, in copyWith's parameter order, with entry as the template,
     * so each null keeps that entry's value.
     */
    override fun createCopy(
        entry: FatFile,
        filename: String?,
        extension: String?,
        attributes: Int?,
        size: Long?,
        clusterChain: LongArray?,
        creationDate: Date?,
        modificationDate: Date?,
        lastAccessedDate: Date?,
    ): FatFile {
        return copyWith(
            entry,
            filename,
            extension,
            attributes,
            clusterChain,
            size,
            lastAccessedDate,
            creationDate,
            modificationDate,
        )
    }

    /**
     * Frees the clusters before the entry itself is removed; first() throws on an empty chain.
     */
    override fun remove() {
        fat.freeClusters(clusterChain.toTypedArray(), clusterChain.size)
        super.remove()
    }

    /**
     * The new name and extension go to the parent's copy, or to root.updateEntry when there is no
     * parent, and the entry that comes back is returned.
     */
    override fun create(
        newFilename: String,
        extension: String?,
    ): FatFile = parent?.copyEntry(this, newFilename, extension) ?: root.updateEntry(this, newFilename, extension)

    /**
     * Writes given contents to an existing entry in the filesystem at this path.
     * @param data the contents to write
     * @param size the number of bytes from the source to write
     * @return the entry after it's written
     */
    fun write(
        size: Long,
        data: InputStream,
    ): FatFile {
        // The local chain shadows the property, and the resized chain is only kept through the
        // returned entry. It is sized to hold size bytes.
        val clusterChain = FatDirectoryUtils.resizeClusterChain(clusterChain, size, fat, fatFilesystem)
        // Writes exactly size bytes from data into the resized chain before the entry records that
        // size.
        fat.writeStreamToClusters(clusterChain, size, data)
        // Each Date() call takes the current moment, so the write date and the write time both
        // come from the time of this call.
        return parent?.copyEntry(
            this,
            size = size,
            clusterChain = clusterChain,
            creationDate = Date(),
            modificationDate = Date(),
        ) ?: root.updateEntry(
            this,
            size = size,
            clusterChain = clusterChain,
            creationDate = Date(),
            modificationDate = Date(),
        )
    }

    /**
     * Returns a copy that the parent or root places at index offset.
     */
    override fun getEntryAt(offset: Int): FatFile = parent?.copyEntry(this, attributes = offset) ?: root.updateEntry(
        this,
        attributes = offset,
    )

    /**
     * Factory functions for [FatFile].
     */
    companion object Factory {
        // Returns null for an empty or whitespace-only filename. Otherwise it returns a file of
        // size 0 that holds one newly allocated cluster.
        operator fun invoke(
            filename: String,
            extension: String? = null,
            attributes: Int? = null,
            fatRootDirectory: FatEntryTree,
            parent: FatDirectory?,
            fat: FileAllocationTable,
            fatFilesystem: FatVolume,
        ): FatFile? {
            if (filename.isBlank()) {
                return null
            }
            // Compute names
            val (shortName, lfnEntries) = FatDirectoryUtils.createShortNameWithLfn(
                filename = filename,
                extension = extension,
                operation = { name ->
                    FatDirectoryUtils.hasEntryNamed(name, fatRootDirectory, parent)
                },
            )
            // The short name is 8 name characters then 3 extension characters.
            val shortFilename = shortName.take(8)
            val shortExtension = shortName.padEnd(11).drop(8)

            // Get new entry data
            val attrs = attributes ?: 0
            val timeCreated = Date()
            val dateCreated = Date()
            val timeLastAccessed = Date()
            val timeLastModified = Date()
            val dateLastModified = Date()
            // The file starts with one cluster though its size is 0, so remove always finds a
            // first cluster to free.
            val clusterChain = fat.allocateClusters(null, 1).toLongArray()

            // Create entry object
            return FatFile(
                shortFilename,
                shortExtension,
                attrs,
                timeCreated,
                dateCreated,
                timeLastAccessed,
                timeLastModified,
                dateLastModified,
                clusterChain,
                0,
                fat,
                fatFilesystem,
                parent,
                fatRootDirectory,
                lfnEntries,
            )
        }

        // Builds a new FatFile in which each non-null argument replaces the template's value.
        // Creation times, volume, filesystem, parent and root always come from the template. An
        // extension alone is ignored: names are only recomputed when a filename is given.
        internal fun copyWith(
            template: FatFile,
            filename: String? = null,
            extension: String? = null,
            attributes: Int? = null,
            clusterChain: LongArray? = null,
            fileSize: Long? = null,
            lastAccessDate: Date? = null,
            lastWriteTime: Date? = null,
            lastWriteDate: Date? = null,
        ): FatFile {
            // Compute name if new
            val nameWithLfn = filename?.let {
                // Uniqueness is checked in the template's own root and parent, the directory the
                // copy will live in.
                FatDirectoryUtils.createShortNameWithLfn(
                    filename = it,
                    extension = extension,
                    operation = { name ->
                        FatDirectoryUtils.hasEntryNamed(name, template.root, template.parent)
                    },
                )
            }
            val name = nameWithLfn?.first?.take(8)
            val ext = nameWithLfn?.first?.padEnd(11)?.drop(8)

            // The long-name entries change only when a new name was computed, so they stay paired
            // with the short name.
            return FatFile(
                filename = name ?: template.shortName,
                extension = ext ?: template.extension,
                attributes = attributes ?: template.attributes,
                createTime = template.createTime,
                createDate = template.createDate,
                lastAccessDate = lastAccessDate ?: template.lastAccessDate,
                lastWriteTime = lastWriteTime ?: template.lastWriteTime,
                lastWriteDate = lastWriteDate ?: template.lastWriteDate,
                clusterChain = clusterChain ?: template.clusterChain,
                fileSize = fileSize ?: template.fileSize,
                fat = template.fat,
                fatFilesystem = template.fatFilesystem,
                parent = template.parent,
                root = template.root,
                lfnEntries = nameWithLfn?.second ?: template.lfnEntries,
            )
        }
    }
}
