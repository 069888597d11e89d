/*
 * The key arithmetic of GFDI authentication, on AES-128 blocks. A confirm value encrypts the
 * random number, mixed with the connection's address, under the passkey; the short-term key
 * encrypts the low halves of both random numbers under the passkey; the session key encrypts both
 * diversifiers under the long-term key. supportedAlgorithms names the one scheme this implements.
 */
package com.garmin.health

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal object AuthCrypto {

    /** Bit 0: the AES-128 scheme below. */
    private const val ALGORITHM_AES128 = 1L

    private val random = SecureRandom()

    fun supportedAlgorithms(): Long = ALGORITHM_AES128

    fun randomBytes(): ByteArray = ByteArray(16).also { random.nextBytes(it) }

    fun calculateConfirm(passkey: ByteArray, rand: ByteArray, connectionId: String): ByteArray {
        val block = rand.copyOf(16)
        val address = addressBytes(connectionId)
        for (i in block.indices) {
            block[i] = (block[i].toInt() xor address[i].toInt()).toByte()
        }
        return encrypt(passkey, block)
    }

    fun deriveShortTermKey(passkey: ByteArray, masterRand: ByteArray, slaveRand: ByteArray): ByteArray =
        encrypt(passkey, masterRand.copyOfRange(0, 8) + slaveRand.copyOfRange(0, 8))

    fun deriveSessionKey(ltk: ByteArray, masterDiversifier: ByteArray, slaveDiversifier: ByteArray): ByteArray =
        encrypt(ltk, masterDiversifier.copyOf(8) + slaveDiversifier.copyOf(8))

    /**
     * A MAC address ("AA:BB:CC:DD:EE:FF") gives its six bytes; any other id gives its UTF-8 bytes.
     * Either is cut or zero-padded to 16 bytes.
     */
    private fun addressBytes(connectionId: String): ByteArray {
        val hex = connectionId.split(':')
        val bytes = if (hex.size == 6 && hex.all { it.length == 2 && it.toIntOrNull(16) != null }) {
            ByteArray(6) { hex[it].toInt(16).toByte() }
        } else {
            connectionId.toByteArray(Charsets.UTF_8)
        }
        return bytes.copyOf(16)
    }

    private fun encrypt(key: ByteArray, block: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        return cipher.doFinal(block)
    }
}

/**
 * The temporary key of a passkey entered by the user: the passkey's number as a 128-bit
 * little-endian value, as the visible and out-of-band modes hand it to setKey.
 */
internal object KeyDerivation {
    fun computeTemporaryKey(passkey: String): ByteArray {
        var value = passkey.trim().toLong()
        val key = ByteArray(16)
        for (i in 0 until 8) {
            key[i] = (value and 0xFF).toByte()
            value = value ushr 8
        }
        return key
    }
}
