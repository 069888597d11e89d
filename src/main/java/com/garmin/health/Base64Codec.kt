/*
 * Converts between Base64 strings and byte arrays using android.util.Base64 with flags 0
 * (DEFAULT). Empty input and any exception map to null, or to an empty string in encodeToString.
 */
package com.garmin.health

import android.text.TextUtils
import android.util.Base64

/**
 * A singleton that manages Base64 to ByteArray encoding/decoding
 */
internal object Base64Codec {

    /**
     * Decodes a string into a ByteArray, returns null if the string was empty/null or
     * an exception occurred.
     */
    fun decodeOrNull(encoded: String?): ByteArray? {
        return if (TextUtils.isEmpty(encoded)) {
            null
        } else {
            try {
                // Malformed input makes Base64.decode throw IllegalArgumentException, which the
                // catch turns into null.
                Base64.decode(encoded, 0)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Encodes the [ByteArray] into a [String], returns an empty string
     * if the data was empty/null or an exception occurred during encoding
     */
    fun encodeToString(data: ByteArray?): String {
        // Empty data and encoding failures both come back as "".
        return encodeOrNull(data) ?: ""
    }

    /**
     * Encodes the [ByteArray] into a [String], returns null if the data was
     * empty/null or an exception occurred during encoding
     */
    fun encodeOrNull(data: ByteArray?): String? {
        return if (data == null || data.isEmpty()) {
            null
        } else {
            try {
                // DEFAULT flags wrap lines, so the encoded text ends with a newline.
                Base64.encode(data, 0).toString(Charsets.UTF_8)
            } catch (e: Exception) {
                null
            }
        }
    }
}
