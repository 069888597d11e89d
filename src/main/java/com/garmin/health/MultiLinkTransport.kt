/*
 * Adapts file transfers to the multi-link transport pipe. Each read or write wraps the transfer ID
 * and size in TransportArgs and passes them, with the communicator, to MLRTransportPipe, which
 * reports progress through the callback.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

/**
 * A file transport over a multi-link transport pipe.
 *
 * @param mlCommunicator the multi-link communicator the transfers run over.
 */
internal class MultiLinkTransport(private val mlCommunicator: MultiLinkCommunicator) : FileTransport {
    override fun transportProtocolIndex(): Int {
      return GDIFileAccess.TransportProtocol.MULTILINK_TRANSPORT_PIPE.ordinal
    }

    @Throws(TransportException::class)
    override suspend fun read(
      transferId: Int,
      size: Long,
      byteSink: ByteSink,
      onByteRead: (Long, Long) -> Unit
    ) {
      val args = TransportArgs(transferId.toLong(), size)
      MLRTransportPipe.read(mlCommunicator, args, byteSink, onByteRead)
    }

  @Throws(TransportException::class)
  override suspend fun write(
    transferId: Int,
    byteSource: ByteSource,
    onByteWritten: (Long, Long) -> Unit
  ) {
    // The write size comes from the source itself, while a read takes its size from the caller.
    val args = TransportArgs(transferId.toLong(), byteSource.size)
    MLRTransportPipe.write(mlCommunicator, args, byteSource, onByteWritten)
  }
}
