/*
 * A device handler that takes the connection's authentication key: GfdiStream hands the key to
 * each handler that is one once the connection opens.
 */
package com.garmin.health

interface SessionKeyListener {
    fun onBytesReceived(sessionKey: ByteArray)
}
