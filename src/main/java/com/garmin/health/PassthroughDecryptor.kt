/*
 * Decryptor that returns the very same input array unchanged.
 */
package com.garmin.health

class PassthroughDecryptor : Decryptor {
    override fun decrypt(encrypted: ByteArray): ByteArray {
        return encrypted
    }
}
