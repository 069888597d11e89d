/*
 * Holds optional key, IV, tag and nonce bytes for one connection.
 */
package com.garmin.health

class ConnectionKeys(
    val connectionId: String,
    var key: ByteArray? = null,
    var iv: ByteArray? = null,
    var tag: ByteArray? = null,
    var nonce: ByteArray? = null
)
