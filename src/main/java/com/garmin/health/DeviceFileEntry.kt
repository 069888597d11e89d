/*
 * File-backed SinkDataSource: writes go through a FileByteSink on the file and reads come from
 * a FileByteSource. The reported size is the file's length, and both reset and close delete the file.
 */
package com.garmin.health

import java.io.File
import java.io.IOException

internal class DeviceFileEntry(
    deviceInfo: DeviceInfo,
    metadata: FileMetadata,
    private val file: File = FileTransferStore.getSinkFile(metadata, deviceInfo),
) : SinkDataSource({ FileByteSink(file) }) {
    override fun getSize() = file.length()

    @Throws(IOException::class)
    @Synchronized
    override fun reset() {
        resetSink()
        // Deletion follows resetSink, so the next write starts from an empty file.
        file.delete()
    }

    override fun createPayload() = FileByteSource(file)

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        super.close()
        file.delete()
    }
}
