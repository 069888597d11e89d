/*
 * Frames an outgoing buffer as a session packet: a per-call sequence value, then the host
 * initialization vector, then the data, padded and passed through Xxtea.decryptRange with the
 * session key. The result is written back into the same array behind a header that holds the
 * result size plus two. Sequence advances on every call, so no two calls on one instance use the
 * same value.
 */
package com.garmin.health

internal class SessionEncoder(private val sessionKey: ByteArray, private val hostInitializationVector: ByteArray) :
    BytesTransformer {

    companion object {
        const val PREFIX_LENGTH = 4
        const val NONCE_LENGTH = 4
    }

    private var sequence: Long = 0

    override fun transform(buffer: ByteArray): ByteArray {
        val prefixAndLength = buffer.size + PREFIX_LENGTH + NONCE_LENGTH
        // always pads up to the next multiple of 4, adding a full block when already aligned
        val length = 4 - prefixAndLength % 4 + prefixAndLength

        val nonceAndData = ByteArray(length + 2)
        nonceAndData.writeInt(0, sequence++)
        System.arraycopy(hostInitializationVector, 0, nonceAndData, PREFIX_LENGTH, NONCE_LENGTH)
        System.arraycopy(buffer, 0, nonceAndData, PREFIX_LENGTH + NONCE_LENGTH, buffer.size)

        val encryptedPayload = Xxtea.decryptRange(nonceAndData, 0, length, sessionKey, false)
        // This overwrites the sequence value at index 0. The payload copy starts at index 2, so
        // only the first two header bytes are left.
        nonceAndData.writeInt(0, (encryptedPayload.size + 2).toLong())
        System.arraycopy(encryptedPayload, 0, nonceAndData, 2, encryptedPayload.size)

        return nonceAndData
    }
}
