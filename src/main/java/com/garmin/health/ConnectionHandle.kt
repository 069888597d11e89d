/*
 * Read-only view of a single device connection: its information, returned as FileMetadata, and
 * whether it is still connected.
 */
package com.garmin.health

interface ConnectionHandle {

    /**
     * The connection information for the connection.
     */
    val connectionInfo: FileMetadata

    /**
     * Whether or not the connection to the device is valid.
     */
    val isConnected: Boolean

    /**
     * Whether this is the last item of its transfer batch; an upload agent waits for the server to
     * process the last one before it reports.
     */
    val isLast: Boolean
        get() = false

}
