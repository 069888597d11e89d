/*
 * Derives a temporary key from a passkey string and stores it through setKey.
 */
package com.garmin.health

internal interface PasskeyKeySink {
    fun setPasskey(passkey: String) {
        setKey(KeyDerivation.computeTemporaryKey(passkey))
    }

    fun setKey(key: ByteArray)
}
