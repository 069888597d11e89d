/*
 * Reassembles a protobuf Smart message from packets that must arrive in order, appending each
 * payload to one buffer and parsing once the buffer reaches the announced total length. The
 * current buffer size serves as the expected byte offset, so a gap, a repeat and an overrun each
 * map to their own ProtobufTransferStatus. The pending flag lets the completion callback receive
 * exactly one Result, success or failure. Its boolean reply decides between NO_ERROR and
 * UNKNOWN_PROTOBUF_MESSAGE.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto.Smart
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException

internal class ExtensionDataAssembler(
    private val extensionRegistry: ExtensionRegistryLite,
    private val clock: Clock,
    private val completion: (Result<Smart>) -> Boolean
) {
    /**
     * Refreshed on every packet, including duplicates and rejected ones, so it records the last
     * arrival rather than the last accepted data.
     */
    val lastTimestamp = AtomicLong(clock.now())
    private val pending = AtomicBoolean(true)
    private val buffer = ByteArrayOutputStream()

    fun receivePacket(packetIndex: Int, totalLength: Int, payload: ByteArray): ProtobufTransferStatus {
        lastTimestamp.set(clock.now())

        return when {
            // With 40 bytes buffered, packetIndex 60 means bytes 40 to 59 never arrived, while
            // packetIndex 20 is a repeat that is dropped without ending the transfer.
            buffer.size() < packetIndex -> {
                deliver(Result.failure(WrappedException("Incoming data failed: Missing packet")))
                ProtobufTransferStatus.MISSING_PACKET
            }

            buffer.size() > packetIndex -> {
                ProtobufTransferStatus.DUPLICATE_PACKET
            }

            buffer.size() + payload.size > totalLength -> {
                deliver(Result.failure(WrappedException("Incoming data failed: Exceeded protobuf length")))
                ProtobufTransferStatus.EXCEEDED_PROTOBUF_LENGTH
            }

            else -> {
                buffer.write(payload)
                if (buffer.size() == totalLength) {
                    try {
                        val parsedSmart = Smart.parseFrom(buffer.toByteArray(), extensionRegistry)
                        if (deliver(Result.success(parsedSmart))) {
                            ProtobufTransferStatus.NO_ERROR
                        } else {
                            // The completion did not accept the message, or a result was already delivered
                            ProtobufTransferStatus.UNKNOWN_PROTOBUF_MESSAGE
                        }
                    } catch (ex: InvalidProtocolBufferException) {
                        deliver(Result.failure(WrappedException("Incoming data failed: Parse error", ex)))
                        ProtobufTransferStatus.PARSE_ERROR
                    }
                } else {
                    // Not enough data yet to complete message
                    ProtobufTransferStatus.NO_ERROR
                }
            }
        }
    }

    fun reportError(message: String) {
        deliver(Result.failure(WrappedException(message)))
    }

    /**
     * Only the first call flips pending and reaches completion, and every later call returns
     * false. So an earlier reported failure makes a later successful parse return
     * UNKNOWN_PROTOBUF_MESSAGE.
     */
    private fun deliver(result: Result<Smart>) = if (pending.compareAndSet(true, false)) {
        completion(result)
    } else {
        false
    }
}
