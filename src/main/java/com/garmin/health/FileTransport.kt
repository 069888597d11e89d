/*
 * Moves a file's bytes between phone and device once the file-access service has opened the
 * transfer: the device picks the transport by its protocol index and returns the transfer id that
 * read and write are given. Progress is reported as (bytes so far, total).
 */
package com.garmin.health

interface FileTransport {
    fun transportProtocolIndex(): Int

    @Throws(TransportException::class)
    suspend fun read(transferId: Int, size: Long, byteSink: ByteSink, onByteRead: (Long, Long) -> Unit)

    @Throws(TransportException::class)
    suspend fun write(transferId: Int, byteSource: ByteSource, onByteWritten: (Long, Long) -> Unit)
}
