/*
 * Adapts a FAT directory tree to StorageFile. A null entry stands for the root directory, which is
 * named "GARMIN" and has no parent. Every node keeps the root so that operations with no parent
 * directory fall back to it. Write, createDirectory and listChildren return new nodes wrapping the
 * resulting entries.
 */
package com.garmin.health

import java.io.InputStream
import java.time.Instant
import java.util.Date
import java.util.Objects

class FatFileSystemNode(
    private val rootDirectory: FatDirectory,
    private val entry: FatDirectoryEntry<*>? = null,
) : StorageFile {
    override fun createFile(filename: String, sizeInBytes: Long, data: InputStream): StorageFile? {
        // A plain file cannot hold children, so nothing is written.
        if (entry != null && !entry.isDirectory()) return null

        // Splits at the first dot, so "a.b.fit" gives name "a" and extension "b.fit". With no dot,
        // there is no extension, so "log" gives name "log" and extension null.
        val fileName = filename.substringBefore('.')
        val fileExtension = if ('.' in filename) filename.substringAfter('.') else null
        val parentDirectory =
            when (entry) {
                is FatDirectory -> entry
                else -> null
            }
        // The root node has no FatDirectory of its own, so the safe call gives null. Either way the
        // file is created in the root directory.
        var fatFile = parentDirectory?.createFile(fileName, StorageFile.creationDate())
        if (fatFile == null) {
            fatFile = rootDirectory.createFile(fileName, StorageFile.creationDate())
        }
        fatFile.write(sizeInBytes, data).create(fileName, fileExtension)
        return FatFileSystemNode(rootDirectory, fatFile)
    }

    override fun delete(): Boolean {
        // The root cannot be deleted and reports false.
        return if (entry != null) {
            entry.remove()
            true
        } else {
            false
        }
    }

    override fun openStream(): InputStream? {
        return if (entry == null || entry.isDirectory()) {
            null
        } else {
            (entry as FatFile).openStream()
        }
    }

    override fun createDirectory(directoryName: String): StorageFile? {
        if (entry != null && !entry.isDirectory()) return null

        val parentDirectory =
            when (entry) {
                is FatDirectory -> entry
                else -> null
            }
        // Same fallback as in createFile: the root or a failed mkdir uses the root directory.
        val directory = parentDirectory?.createDirectory(directoryName) ?: rootDirectory.createDirectory(directoryName)
        return FatFileSystemNode(rootDirectory, directory)
    }

    override fun listChildren(): List<StorageFile>? {
        val targetEntries: Iterable<FatDirectoryEntry<*>>? =
            if (entry == null || entry.isDirectory()) if (entry == null) {
            // The root lists the root directory's own entries.
            rootDirectory.entryList
        } else {
            (entry as FatDirectory).entryList ?: rootDirectory.entryList
        } else {
            // Listing a plain file yields null rather than an empty list.
            null
        }
        return targetEntries?.map {
            FatFileSystemNode(rootDirectory, it)
        }
    }

    override val name: String
        get() = if (entry != null) entry.fullName ?: "GARMIN" else "GARMIN"

    override val childCount: Int
        get() {
            val name = name
            val createTime = ((entry?.createTime) ?: Date.from(Instant.EPOCH)) as Date
            val size = size
            val parentName = parent?.name ?: "root"
            return Objects.hash(name, createTime, size, parentName)
        }

    override val size: Long
        get() = if (entry == null || entry.isDirectory()) 0 else (entry as FatFile).fileSize

    override val parent: StorageFile?
        get() = if (entry != null) {
            // Each call builds a new node around the entry's parent.
            FatFileSystemNode(rootDirectory, entry.parent)
        } else {
            null
        }

    override val isFile: Boolean
        get() = entry?.isDirectory() ?: true
}
