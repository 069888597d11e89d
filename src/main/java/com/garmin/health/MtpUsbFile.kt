/*
 * Presents one MTP object on a connected device as a StorageFile, backed by the device and
 * object-info pair. The parent and the child list are fetched lazily from the device and cached.
 * createFile, createDirectory and delete keep the cached child list in step with the device, and
 * setParent and setChildren let callers seed or reset those caches. Uploads create the object
 * first, then stream the data through a descriptor with sendObject and turn every failure into an
 * IOException.
 */
package com.garmin.health

import android.mtp.MtpDevice
import android.mtp.MtpObjectInfo
import java.io.IOException
import java.io.InputStream
import java.util.Objects

class MtpUsbFile(private val mtpObject: Pair<MtpDevice, MtpObjectInfo>) : StorageFile {
    override val childCount: Int
        get() = Objects.hash(
            mtpObject.second.name,
            mtpObject.second.objectHandle,
            mtpObject.second.compressedSize,
            mtpObject.second.parent
        )

    override val isFile: Boolean
        get() = mtpObject.isDirectory()

    override val parent: StorageFile?
        get() = getParentFile()

    private var parentNode: MtpUsbFile? = null
    fun getParentFile(): StorageFile? {
        // A parent handle of 0 is treated as having no parent.
        if (parentNode != null) return parentNode
        if (mtpObject.second.parent == 0) return null

        // When the device returns no info, the cache stays null, so the next call asks the device
        // again.
        val parent = mtpObject.first.getObjectInfo(mtpObject.second.parent) ?: return null.also {
            this.parentNode = null
        }
        return MtpUsbFile(Pair(mtpObject.first, parent)).also {
            this.parentNode = it
        }
    }

    override fun openStream(): InputStream? {
        if (mtpObject.isDirectory()) return null

        return mtpObject.openInputStream()
    }

    @Throws(IOException::class)
    override fun createFile(filename: String, length: Long, data: InputStream): StorageFile? {
        if (!isFile) return null

        val created = mtpObject.createFile(filename, length)
        if (created != null) {
            val file = try {
                val sink = data.openFromStream()
                    ?: throw IOException("PFD was NULL following initialization.").also {
                        LOGGER.warn("Could not create ParcelFile, but threw no error, throwing now.")
                    }
                // The data goes to the handle of the object just created, using the caller's
                // length.
                val sent = mtpObject.first.sendObject(
                    created.second.objectHandle,
                    length,
                    sink.getDescriptor()
                )
                sink.closeAndDelete()
                if (!sent) throw IOException("Sending MTP Object failed.. no message, check logs.").also {
                    LOGGER.warn("Failed to send MTP Object, no error thrown, throwing now.")
                }

                MtpUsbFile(created)
            } catch (e: Exception) {
                if (e is IOException) {
                    throw e
                }
                LOGGER.error("Some non-IO error was caught creating MTP Object", e)
                throw IOException(e)
            }
            // The new file is added only if children were already listed; otherwise the next
            // listChildren call reads it from the device.
            childList?.add(file)
            return file
        }
        return null
    }

    override fun createDirectory(directoryName: String): StorageFile? {
        if (!isFile) return null

        val created = mtpObject.createDirectory(directoryName)
        if (created != null) {
            return MtpUsbFile(created).also {
                childList?.add(it)
            }
        }
        return null
    }

    private var childList: MutableList<MtpUsbFile>? = null
    val children: MutableList<MtpUsbFile>?
        get() = childList

    val cachedParent: MtpUsbFile?
        get() = parentNode

    fun setChildren(c: MutableList<MtpUsbFile>?) {
        childList = c
    }

    fun setParent(d: MtpUsbFile?) {
        parentNode = d
    }

    /**
     * Once listed, the cached children are returned without asking the device again, until
     * setChildren(null) resets the cache.
     */
    override fun listChildren(): List<StorageFile>? {
        if (childList != null) {
            return childList
        }
        // the cache keeps its own copy of the listed children
        val list = if (mtpObject.isDirectory()) mtpObject.listChildren().map { MtpUsbFile(it) } else null
        childList = list?.toMutableList()
        return list
    }

    override fun delete(): Boolean {
        // The object is removed from the parent's cached list after a successful device delete; the
        // result comes from deleteObject.
        val mtpUsbFile = getParentFile() as MtpUsbFile?
        val deleted = mtpObject.deleteObject()
        if (deleted) mtpUsbFile?.childList?.remove(this)

        return deleted
    }

    override val name: String
        get() = mtpObject.second.name

    override val size: Long
        // Directories always report size 0.
        get() = if (mtpObject.isDirectory()) 0L
        else mtpObject.second.compressedSizeLong

    companion object {
        private val LOGGER = Logging.getLogger("zs0")
    }
}
