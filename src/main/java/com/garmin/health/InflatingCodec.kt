/*
 * Strips a leading prefix, checks for a fixed marker and decompresses the rest of a byte array.
 * `inflate` reads the first HEADER_LENGTH bytes and then `header.size` marker bytes. If the marker
 * does not match, it returns the input as it is. Otherwise it inflates the remaining stream and
 * returns the prefix followed by the inflated data. `hasHeader` tests the same offsets without
 * inflating.
 */
package com.garmin.health

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Arrays
import java.util.zip.DataFormatException
import java.util.zip.InflaterInputStream

/**
 * Object responsible for decompressing a specifically-tagged byte array.
 */
internal object InflatingCodec {

    val header: ByteArray = byteArrayOf(
        'B'.toByte(),
        'o'.toByte(),
        'a'.toByte(),
        't'.toByte(),
        'y'.toByte(),
        'M'.toByte(),
        'c'.toByte(),
        'B'.toByte(),
        'o'.toByte(),
        'a'.toByte(),
        't'.toByte(),
        'f'.toByte(),
        'a'.toByte(),
        'c'.toByte(),
        'e'.toByte()
    )

    /**
     * @param bytes the entire packaged data, starting with the leading [HEADER_LENGTH] bytes
     * @return the leading [HEADER_LENGTH] bytes followed by the inflated data, or [bytes] unchanged when
     * the compression [header] is absent
     * @throws DataFormatException reading or inflating the data failed
     */
    fun inflate(bytes: ByteArray): ByteArray {
        try {
            return ByteArrayInputStream(bytes).use { input ->
                val headerBytes = ByteArray(HEADER_LENGTH)
                // These leading bytes are not inspected; they are kept only so they can be put
                // back in front of the inflated output.
                input.read(headerBytes)

                val zipHeader = ByteArray(header.size)
                // The marker is expected directly after the prefix. With HEADER_LENGTH 14, it
                // occupies offsets 14 up to 14 + header.size.
                input.read(zipHeader)

                if (!header.contentEquals(zipHeader)) {
                    // This is a non-local return from `inflate`, so a mismatch gives back the very
                    // same array instance and does not go through the catch block.
                    return bytes
                }

                // The stream is now positioned just past the marker. Everything that remains is
                // fed to a default `Inflater`, which expects zlib-wrapped deflate data.
                InflaterInputStream(input).use { inflaterStream ->
                    ByteArrayOutputStream().use { output ->
                        val buffer = ByteArray(1024)
                        // Reads in 1024-byte chunks until end of stream. Only the `read` bytes of
                        // each chunk are copied, so a short last chunk adds no stale buffer
                        // contents.
                        while (true) {
                            val read = inflaterStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                        // The marker itself is dropped, so the result length is HEADER_LENGTH plus
                        // the inflated length.
                        return headerBytes + output.toByteArray()
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, including an `Error`, surfaces as a `DataFormatException`. The original
            // exception survives only as text in the message.
            throw DataFormatException(
                "Decompression failed: invalid zip archive, upstream error ${e.message}"
            )
        }
    }

    const val HEADER_LENGTH = 14

    /**
     * Whether the given data carries the compression [header] right after the leading [HEADER_LENGTH] bytes.
     */
    fun hasHeader(bytes: ByteArray): Boolean {
        // Checks the same offset range that `inflate` compares, so `hasHeader` predicts whether
        // `inflate` will decompress or pass the bytes through.
        val headerFromBytes = Arrays.copyOfRange(bytes, HEADER_LENGTH, HEADER_LENGTH + header.size)
        return header.contentEquals(headerFromBytes)
    }

}
