/*
 * Sends queued byte payloads to a remote device one at a time, splitting each into packets sent
 * through the Transport as message type 5035. The head of the queue is always the transfer in
 * progress. sendPacket writes a packet from it and handleResponseBytes parses the reply.
 * processDataResponse then sends the next packet, resends, or ends the transfer through
 * handleTransferStatus, which removes the head and starts the next entry. A new payload starts
 * sending only when the queue was empty or stale entries were purged; otherwise it waits behind
 * the active transfer.
 */
package com.garmin.health;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

public class DataTransferQueue {

  public interface Transport {
    void sendMessage(int msgType, byte[] data, Consumer<byte[]> callback);

    byte[] getPacketBuffer();
  }

  public enum TransferStatus {
    DATA_TRANSFER_FAILED,
    REMOTE_DEVICE_ABORT_TRANSFER,
    REMOTE_DEVICE_UNKNOWN_OR_NOT_SUPPORTED_OPERATION,
    GNCS_DATA_SOURCE_CREATE_FAILED,
  }

  private static final int UNSET = -1;
  /**
   * Entries whose timestamp is older than this are dropped at the next enqueue.
   */
  public static final long PURGE_TIMEOUT_MS = 20 * 1000; // 20 seconds

  /**
   * offset and flags describe the last packet sent and are reused for resends; nextOffset is where
   * the following packet starts; resumeOffset holds the data source's CRC after each send.
   */
  public static final class QueueEntry {
    public byte[] payload = null;
    public int resumeOffset = UNSET;
    public int nextOffset = UNSET;
    public int flags = UNSET;
    public int offset = UNSET;
    public long timestamp = 0;

    private QueueEntry() {
    }
  }

  private final ConcurrentLinkedQueue<QueueEntry> queue = new ConcurrentLinkedQueue<>();
  private final String logPrefix;
  private final GfdiMessageChannel messenger;
  /**
   * A single slot shared by all entries: each enqueue overwrites it, so completion of any entry
   * reports to the most recently supplied callback.
   */
  private Consumer<TransferStatus> callback = null;
  public final Transport transport;

  public DataTransferQueue(String logPrefix, GfdiMessageChannel messenger, Transport transport) {
    this.messenger = messenger;
    this.transport = transport;
    this.logPrefix = logPrefix;
  }

  public void enqueue(byte[] payload, Consumer<TransferStatus> callback) {
    QueueEntry head = queue.peek();
    boolean purged = false;
    // drop entries that have waited longer than the purge timeout
    while (head != null) {
      // Example: a head enqueued 25000 ms ago exceeds 20000 ms and is removed; the loop stops at
      // the first entry still within the timeout.
      if (System.currentTimeMillis() - head.timestamp > PURGE_TIMEOUT_MS) {
        queue.poll();
        head = queue.peek();
        purged = true;
      } else break;
    }

    if (purged) log("transfer queue had backlog that was purged");

    // Checked before the add, because afterwards the queue is never empty.
    boolean wasEmpty = queue.isEmpty();
    addToTransferQueue(payload, callback);

    // If neither branch runs, a transfer is already active, and this entry is started later by
    // handleTransferStatus.
    if (wasEmpty) {
      log("starting queue transfer (first message)");
      startTransfer();
    } else if (purged) {
      log("starting queue transfer (backlog)");
      startTransfer();
    }
  }

  private void addToTransferQueue(byte[] payload, Consumer<TransferStatus> callback) {
    log("addToTransferQueue");
    this.callback = callback;

    QueueEntry data = new QueueEntry();
    data.payload = payload;
    data.resumeOffset = 0;
    data.nextOffset = 0;
    data.timestamp = System.currentTimeMillis();

    queue.add(data);
  }

  private void sendPacket(int flags, int offset) {
    QueueEntry data = this.queue.peek();
    if (data == null) {
      return; // no data to send
    }

    final AncsDataSource transferDataSource = new AncsDataSource(this.messenger.getSize());
    final byte[] packet = this.transport.getPacketBuffer();
    // packetSize is the number of payload bytes written; zero or less ends the transfer with
    // GNCS_DATA_SOURCE_CREATE_FAILED.
    int packetSize = transferDataSource.writePayload(data.payload, offset, flags, packet, this.messenger.getSize());

    if (packetSize > 0) {
      data.offset = offset;
      data.flags = flags;
      data.nextOffset = offset + packetSize;
      data.resumeOffset = transferDataSource.getCrc();

      this.transport.sendMessage(5035, transferDataSource.getBytes(), this::handleResponseBytes);

    } else {
      handleTransferStatus(TransferStatus.GNCS_DATA_SOURCE_CREATE_FAILED);
    }
  }

  /**
   * Removes at most one entry, the current head.
   */
  private void flushQueue() {
    if (queue.size() > 0) {
      try {
        queue.poll();
      } catch (NoSuchElementException e) {
        // pass
      }
      log("transfer queue flushed");
    }
  }

  private void handleResponseBytes(byte[] responseBytes) {
    // A null reply, or one whose parsing throws, is treated as DATA_TRANSFER_FAILED.
    if (responseBytes != null) {
      try {
        final DataTransferResponseMessage message = new DataTransferResponseMessage(responseBytes);
        processDataResponse(message);
      } catch (Exception e) {
        GncsLog.logMessage(this.logPrefix + "failed to parse message -> " + (e.getMessage() != null ? e.getMessage() : ""));
        handleTransferStatus(TransferStatus.DATA_TRANSFER_FAILED);
      }
    } else {
      handleTransferStatus(TransferStatus.DATA_TRANSFER_FAILED);
    }
  }

  private void processDataResponse(DataTransferResponseMessage message) {
    log("processDataResponseMessage: " + message.toString());

    QueueEntry data = this.queue.peek();
    if (data == null) { return; }

    DataTransferResponseMessage.Status responseType =
        DataTransferResponseMessage.Status.fromCode(message.getStatusCode());

    switch (responseType) {
      case TRANSFER_SUCCESSFUL:
        // Example: a 500-byte payload sent in 200-byte packets goes out from offsets 0, 200 and
        // 400; once nextOffset reaches 500 the length is no longer greater, and the transfer
        // completes with a null status.
        if (data.payload.length > data.nextOffset) {
          log("TRANSFER_SUCCESSFUL, sending next data packet...");
          this.sendPacket(data.resumeOffset, data.nextOffset);
        } else {
          this.handleTransferStatus(null);
        }
        break;
      case RESEND_LAST_DATA_PACKET:
        GncsLog.logMessage(this.logPrefix + "RESEND_LAST_DATA_PACKET, resending last data packet...");
        this.sendPacket(data.flags, data.offset);
        break;
      case ABORT_REQUEST:
        log("ABORT_REQUEST");
        this.handleTransferStatus(TransferStatus.REMOTE_DEVICE_ABORT_TRANSFER);
        break;
      case ERROR_CRC_MISMATCH:
        GncsLog.logMessage(this.logPrefix + "ERROR_CRC_MISMATCH, resending last data packet...");
        this.sendPacket(data.flags, data.offset);
        break;
      case ERROR_DATA_OFFSET_MISMATCH:
        // Nothing is resent when the last packet's offset already equals nextOffset.
        if (!(data.offset == data.nextOffset)) {
          GncsLog.logMessage(this.logPrefix + "ERROR_DATA_OFFSET_MISMATCH, resending last data packet...");
          this.sendPacket(data.resumeOffset, data.nextOffset);
        }
        break;
      // Other statuses send nothing, so the head stays queued until enqueue purges it or reset()
      // clears it.
      default:
        break;
    }
  }

  public void reset() {
    this.flushQueue();
    this.queue.clear();
    this.callback = null;
  }

  /**
   * A null status means success. The callback, if any, gets the status before the head is removed.
   * Success removes the head here, every failure status removes it through flushQueue, and the
   * following entry is then started.
   */
  private void handleTransferStatus(TransferStatus status) {
    QueueEntry data = queue.peek();
    if (data != null) {
      if (this.callback != null) {
        this.callback.accept(status);
      }
      if (status == null) queue.poll();
    }

    if (status == TransferStatus.DATA_TRANSFER_FAILED) {
      log("unable to send data to the remote device, flushing transfer queue: " + queue);
      this.flushQueue();
    } else if (status == TransferStatus.REMOTE_DEVICE_ABORT_TRANSFER) {
      log("remote device has requested the entire transfer to be aborted, flushing transfer queue: " + queue);
      this.flushQueue();
    } else if (status == TransferStatus.REMOTE_DEVICE_UNKNOWN_OR_NOT_SUPPORTED_OPERATION) {
      log("remote device does not support this GFDI message, flushing transfer queue: " + queue);
      this.flushQueue();
    } else if (status == TransferStatus.GNCS_DATA_SOURCE_CREATE_FAILED) {
      log("unable to create GFDI message, flushing transfer queue: " + queue);
      this.flushQueue();
    }
    QueueEntry next = queue.peek();
    if (next != null) {
      startTransfer();
    }
  }

  private void log(String msg) {
    GncsLog.logInfo(this.logPrefix + msg);
  }

  private void startTransfer() {
    // Every payload starts at offset 0 with flags 0.
    this.sendPacket(0, 0);
  }
}
