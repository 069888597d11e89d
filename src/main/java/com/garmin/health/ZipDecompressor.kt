/*
 * Inflates a payload that keeps a 14-byte header uncompressed, followed by a marker equal to
 * InflatingCodec.header and then zlib data read by a default Inflater. Input without the marker is
 * returned untouched.
 */
package com.garmin.health

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.DataFormatException
import java.util.zip.InflaterInputStream

internal object ZipDecompressor {

    @Throws(DataFormatException::class)
    fun ByteArray.decompress(): ByteArray =
        try {
            ByteArrayInputStream(this).use {
                // The leading 14 bytes are kept uncompressed and prepended to the inflated data
                val header = ByteArray(14)
                it.read(header)
                // The marker is consumed and dropped, so the output is the header followed by the
                // inflated bytes. For example, if the body inflates to 500 bytes, the output is
                // 514 bytes.
                val actualHeaderBytes = ByteArray(InflatingCodec.header.size)
                it.read(actualHeaderBytes)
                if (!InflatingCodec.header.contentEquals(actualHeaderBytes)) {
                    // A missing marker means the input is treated as uncompressed and returned as
                    // is.
                    return@decompress this
                }
                InflaterInputStream(it).use { inflater ->
                    ByteArrayOutputStream().use { target ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        // Reads in 1 KB chunks until the inflater returns -1 at the end of the
                        // stream.
                        while (inflater.read(buffer).also { length2 -> length = length2 } != -1) {
                            target.write(buffer, 0, length)
                        }
                        val decompressed = target.toByteArray()
                        return@decompress header + decompressed
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure in reading or inflating surfaces as DataFormatException with the
            // upstream message.
            throw DataFormatException("Decompression failed: invalid zip archive, upstream error ${t.message}")
        }

}
