package com.garmin.health

internal class AuthMessageDecryptor(private val sessionKey: ByteArray, deviceInitializationVector: ByteArray) : MessageDecryptor {
    private var packetCounter: Long = 0
    private val logger = a6.c_2.d(LogFormatter.format("GarminAuthMessageDecryptor", this, null))
    private val divisor: Long = deviceInitializationVector.readUInt32(offset = 0)

    override fun decrypt(encrypted: ByteArray): ByteArray? {
        if (encrypted.size < 2) {
            logger.b("Message decryption failed: buffer is too small")
            return null
        }

        val compressedLength = encrypted.readUInt16(offset = 0)
        if (compressedLength != encrypted.size) {
            logger.q("Message decryption failed: buffer is not the correct length {} != {}", compressedLength, encrypted.size)
            return null
        }

        val decrypted = Xxtea.encryptRange(data = encrypted, offset = 2, len = encrypted.size - 2, key = sessionKey, encrypt = false)

        if (decrypted.size < 10) {
            logger.b("Decryption Failed: not enough bytes for header")
            return null
        }

        val counter = decrypted.readUInt32(offset = 0)
        if (counter < packetCounter) {
            logger.b("Decryption Failed: packet counter < expected")
            return null
        }
        packetCounter = counter

        if (decrypted.readUInt32(offset = 4) != divisor) {
            logger.b("Decryption Failed: incorrect div")
            return null
        }

        val payloadLength = decrypted.readUInt16(offset = 8)
        val bufferLength = payloadLength + 8
        if (decrypted.size < bufferLength) {
            logger.q("Decryption Failed: decrypted size ({}) < expected ({})", decrypted.size, bufferLength)
            return null
        }

        return X4.j_2.e(8, bufferLength, decrypted)
    }
}
