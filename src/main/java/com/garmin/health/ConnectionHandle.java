/*
 * Read-only view of a single device connection: its information, returned as FileMetadata, and
 * whether it is still connected.
 */
package com.garmin.health;

public interface ConnectionHandle {

    /**
     * Returns the connection information for the connection.
     */
    FileMetadata getConnectionInfo();

    /**
     * Retrieves whether a connection to a device is valid or not.
     *
     * @return boolean whether or not the connection is valid.
     */
    boolean isConnected();

    /**
     * Whether this is the last item of its transfer batch; an upload agent waits for the server to
     * process the last one before it reports.
     */
    default boolean isLast() {
        return false;
    }

}
