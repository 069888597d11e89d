/*
 * Turns an encrypted frame read from the device into its plain bytes, or null when the frame
 * cannot be decrypted.
 */
package com.garmin.health

interface Decryptor {
    fun decrypt(encrypted: ByteArray): ByteArray?
}
