/*
 * Checks a file either by streaming all of it through the FIT decoder's integrity check or by reading a prefix of at
 * most 8192 bytes and passing that to isNotHtml. The prefix size comes from the caller in one
 * variant and from the file's length in the other.
 */
package com.garmin.health

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object FileValidator {

    @Throws(FileNotFoundException::class)
    fun validateFile(dir: String, fileName: String): Boolean {
        FileInputStream(File(dir, fileName)).use {
            return FitStreamDecoder().checkFileIntegrity(it)
        }
    }

    // Only the first bytes of the file (at most 8192) are checked.
    @Throws(FileNotFoundException::class)
    fun validateFilePrefix(dir: String, fileName: String, sampleSize: Long): Boolean {
        val bytes = ByteArray(minOf(8192L, sampleSize).toInt())
        FileInputStream(File(dir, fileName)).use {
            // A single read may fill less than the buffer, for example on a short file, and any
            // unfilled tail stays zero.
            it.read(bytes)
        }
        return bytes.isNotHtml()
    }

    @Throws(IOException::class)
    fun validateFileObject(file: File): Boolean {
        val bytes = ByteArray(minOf(8192L, file.length()).toInt())
        FileInputStream(file).use {
            it.read(bytes)
        }
        return bytes.isNotHtml()
    }
}
