/*
 * Lists and writes files under the app's private files directory, inside a FileCategory folder and
 * an optional subfolder. Both methods build the same path and create missing folders along the
 * way, so even listing an absent folder creates it.
 */
package com.garmin.health

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class AppFileStore(
    private val context: Context
) {
    fun listFiles(location: FileCategory, subDir: String? = null): Set<File> {
        val baseFile = context.filesDir.let {
            val directory = File(it, location.value)
            if (directory.exists() || directory.mkdirs()) {
                directory
            } else {
                null
            }
        }

        val directory = baseFile?.let {
            if (subDir != null) File(it, subDir) else it
        }?.let {
            if (it.exists() || it.mkdirs()) {
                it
            } else {
                null
            }
        }
        // Returns an empty set when either folder cannot be created or when listFiles returns
        // null.
        return directory?.listFiles()?.toSet().orEmpty()
    }

    @Throws(IOException::class)
    fun writeFile(
        location: FileCategory,
        subDir: String? = null,
        source: ByteSource,
        filename: String
    ): Unit {
        val baseFile = context.filesDir.let {
            val directory = File(it, location.value)
            if (directory.exists() || directory.mkdirs()) {
                directory
            } else {
                null
            }
        }

        val directory = baseFile?.let {
            if (subDir != null) File(it, subDir) else it
        }?.let {
            if (it.exists() || it.mkdirs()) {
                it
            } else {
                null
            }
        }

        val file = directory?.let {
            File(it, filename)
        }

        // If a folder cannot be created, nothing is written and no error is raised.
        if (file != null) {
            // An existing file of the same name is overwritten, and use closes the stream even
            // when a read or write throws.
            FileOutputStream(file).use {
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until the source reports no more data.
                while (source.hasRemaining()) {
                    val read = source.read(buffer, 0, buffer.size)
                    it.write(buffer, 0, read)
                }
            }
        }
    }
}
