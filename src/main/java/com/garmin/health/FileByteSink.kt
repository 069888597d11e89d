/*
 * A ByteSink that appends what it is given to a file, creating the file when it is opened; its
 * size is the file's length.
 */
package com.garmin.health

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class FileByteSink(private val file: File) : ByteSink {
    private val output = FileOutputStream(file, true)

    override fun write(buffer: ByteArray) {
        output.write(buffer)
    }

    @Throws(IOException::class)
    override fun close() {
        output.close()
    }

    override fun getSize(): Long = file.length()
}
