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

}
