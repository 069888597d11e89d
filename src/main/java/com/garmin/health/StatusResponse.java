/*
 * Decodes a status response from raw bytes and exposes its acknowledged sequence number and result
 * code. It also gives a text form of the known result codes.
 */
package com.garmin.health;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Status response message (type 0x03), carrying the sequence number of the acknowledged
 * message and a status code.
 */
public final class StatusResponse extends BaseMessage {
    public static final byte MESSAGE_TYPE = 3;

    /** Status SUCCESS. */
    public static final int STATUS_SUCCESS = 0;

    /** Status INVALID_HANDLE. */
    public static final int STATUS_INVALID_HANDLE = 1;

    /** Status NO_CONNECTION. */
    public static final int STATUS_NO_CONNECTION = 2;

    private final int sequence;
    private final int result;

    /**
     * Parses a StatusResponse object from a payload byte array.
     *
     * @param payload Raw message data, starting with a zero byte followed by the message type.
     * @return A parsed StatusResponse object, or null if the payload is not a valid status response.
     */
    public static StatusResponse parse(byte[] payload) {
        // Fourteen bytes is the whole fixed layout: a zero byte, the type, an 8-byte timestamp, a
        // 2-byte max length, one sequence byte and one result byte. Longer payloads are accepted
        // and the extra bytes are ignored.
        if (payload == null || payload.length < 14) {
            return null;
        }

        if (payload[0] != 0) {
            return null; // not a type 0 message
        }

        if (payload[1] != MESSAGE_TYPE) {
            return null;
        }

        try {
            // Reading starts after the two leading bytes and is little-endian, so max-length bytes
            // 0x00, 0x02 give 512.
            ByteBuffer buffer = ByteBuffer.wrap(payload, 2, payload.length - 2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            long timestamp = buffer.getLong();
            int maxLength = buffer.getShort() & 0xFFFF;
            // The sequence is masked to 0 to 255, but the result keeps its sign. A 0xFF result
            // byte therefore becomes -1, which statusToString reports as unknown.
            int sequence = buffer.get() & 0xFF;
            byte result = buffer.get();
            return new StatusResponse(timestamp, maxLength, sequence, result);
        } catch (BufferUnderflowException ex) {
            return null;
        }
    }

    private StatusResponse(long timestamp, int maxLength, int sequence, int result) {
        super(MESSAGE_TYPE, timestamp, maxLength);
        this.sequence = sequence;
        this.result = result;
    }

    /**
     * Retrieves the sequence number of the message being acknowledged.
     *
     * @return The sequence number.
     */
    public int getSequence() {
        return sequence;
    }

    /**
     * Retrieves the result of the associated message.
     *
     * @return The result code.
     */
    public int getResult() {
        return result;
    }

    /**
     * Codes outside 0 to 2 are not rejected; they return a string that includes the number.
     */
    public static String statusToString(int status) {
        switch (status) {
            case STATUS_SUCCESS:
                return "SUCCESS";
            case STATUS_INVALID_HANDLE:
                return "INVALID_HANDLE";
            case STATUS_NO_CONNECTION:
                return "NO_CONNECTION";
            default:
                return "Unknown status: " + status;
        }
    }
}
