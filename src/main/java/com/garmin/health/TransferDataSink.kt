/*
 * Defines a byte sink that can be connected, read back as a ByteSource and reset. Its companion
 * factory picks the backing store: an in-memory source by default, or a device file entry tied to
 * a device and request metadata.
 */
package com.garmin.health

import java.io.IOException

/**
 * A byte storage with optional connect/reset phases.
 */
interface TransferDataSink : ByteSink {
    /**
     * Factory to create syncs such as file transfers.
     */
    companion object SyncSessionFactory {
        /**
         * Each access builds a new InMemoryDataSource, so two reads of this property give two
         * independent sessions.
         */
        val defaultSync: TransferDataSink
            /**
             * Get the default session.
             * @return a new default session
             */
            get() = InMemoryDataSource()

        /**
         * Create a new file transfer for the device.
         * @param device device to transfer bytes to/from
         * @param metadata for this transfer
         * @return a new file transfer container
         */
        fun create(device: DeviceInfo, metadata: DataTypeRequest): TransferDataSink {
            return DeviceFileEntry(device, metadata)
        }
    }

    /**
     * Connect the session.
     * @throws IOException on connect error
     */
    @Throws(IOException::class)
    fun connect()

    /**
     * The stored data.
     * @return stream of data
     */
    val stream: ByteSource

    /**
     * Reset the session clearing any data.
     * @throws IOException on reset error
     */
    @Throws(IOException::class)
    fun reset()
}
