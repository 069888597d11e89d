/*
 * Unpacks length-framed messages from a device. It checks the two-byte length prefix, runs XXTEA
 * with the session key over the remaining bytes, then checks a packet counter and a value read
 * from the device IV before returning the payload bytes. Every failed check logs a warning and
 * returns null. packetCounter persists across calls, so one instance must see a single device's
 * messages in order.
 */
package com.garmin.health

internal class AuthMessageDecryptor(private val sessionKey: ByteArray, deviceInitializationVector: ByteArray) : Decryptor {
    private var packetCounter: Long = 0
    private val logger = Logging.getLogger(LogFormatter.format("GarminAuthMessageDecryptor", this, null))
    private val divisor: Long = deviceInitializationVector.readUnsignedInt(0)

    override fun decrypt(encrypted: ByteArray): ByteArray? {
        if (encrypted.size < 2) {
            logger.warn("Message decryption failed: buffer is too small")
            return null
        }

        val compressedLength = encrypted.readUnsignedShort(0)
        if (compressedLength != encrypted.size) {
            logger.warn("Message decryption failed: buffer is not the correct length {} != {}", compressedLength, encrypted.size)
            return null
        }

        val decrypted = Xxtea.encryptRange(encrypted, 2, encrypted.size - 2, sessionKey, false)

        if (decrypted.size < 10) {
            logger.warn("Decryption Failed: not enough bytes for header")
            return null
        }

        val counter = decrypted.readUnsignedInt(0)
        // Equal counters pass: after counter 5, another 5 is accepted but 4 is rejected. The
        // counter advances even if later checks fail.
        if (counter < packetCounter) {
            logger.warn("Decryption Failed: packet counter < expected")
            return null
        }
        packetCounter = counter

        if (decrypted.readUnsignedInt(4) != divisor) {
            logger.warn("Decryption Failed: incorrect div")
            return null
        }

        val payloadLength = decrypted.readUnsignedShort(8)
        val bufferLength = payloadLength + 8
        if (decrypted.size < bufferLength) {
            logger.warn("Decryption Failed: decrypted size ({}) < expected ({})", decrypted.size, bufferLength)
            return null
        }

        return decrypted.copyOfRange(8, bufferLength)
    }
}
