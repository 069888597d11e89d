/*
 * Builds and reads one fragment of a longer payload, held in a byte buffer as a 6-byte header
 * followed by payload bytes. The header holds three little-endian 16-bit fields: the full payload
 * length at offset 0, a CRC at offset 2, and the fragment's start offset at offset 4. writePayload
 * is the only method that fills the header and payload. It cuts a fragment, optionally passes it
 * through Xxtea with a key, stores it after the header, and computes the CRC over the stored
 * bytes. The length field tracks how much of the buffer is in use, and the getters copy out up to
 * it.
 */
package com.garmin.health;

import java.util.Locale;

/**
 * ANCS data source message class.
 */
public class AncsDataSource {
    public static final int MESSAGE_ID = 0x13BB;

    public static final int PAYLOAD_SIZE_OFFSET = 0;
    /**
     * Header field offsets: payload size at 0 and data offset at 4, with the header ending at 6,
     * where payload bytes begin.
     */
    public static final int DATA_OFFSET_FIELD = PAYLOAD_SIZE_OFFSET + 4;
    public static final int DATA_OFFSET_LIMIT = DATA_OFFSET_FIELD + 2;
    public static final int HEADER_LIMIT = DATA_OFFSET_LIMIT;

    /**
     * Works out to 2, so the CRC sits between the payload-size field and the data-offset field.
     */
    private static final int CRC_OFFSET = DATA_OFFSET_LIMIT - 4;

    private static final int CRC_OFFSET_ALT = PAYLOAD_SIZE_OFFSET + 2;
    private static final int CRC_FIELD_WIDTH = 2;
    private static final int CRC_MASK_OFFSET = CRC_OFFSET_ALT + CRC_FIELD_WIDTH;

    private static final int HEADER_SIZE = 6;
    private static final int HEADER_WIDTH = 4;
    public static final int MAX_BUFFER_SIZE = 8 * 1024;

    private final byte[] buffer;
    /**
     * Bytes of the buffer in use: bufferSize after construction, then header plus stored payload
     * after writePayload.
     */
    private int length;


    public AncsDataSource(int bufferSize) {
        buffer = new byte[bufferSize];
        length = bufferSize;
    }

    /**
     * Subtracts 6 and 4, ten bytes in all, so a maxBuffSize of 20 leaves room for 10 payload bytes
     * per fragment.
     */
    private int adjustForHeader(int size) {
        return size - HEADER_SIZE - HEADER_WIDTH;
    }

    /**
     * System.arraycopy throws if the data would run past the buffer's end after the 6 header
     * bytes; a null argument leaves only the header in use.
     */
    private void setPayload(byte[] data) {
        if (data != null) {
            System.arraycopy(data, 0, buffer, HEADER_LIMIT, data.length);
            length = data.length + HEADER_LIMIT;
        } else {
            length = HEADER_LIMIT;
        }
    }

    private void setPayloadSize(int size) {
        writeShort(PAYLOAD_SIZE_OFFSET, size);
    }

    private void setDataOffset(int offset) {
        writeShort(DATA_OFFSET_FIELD, offset);
    }

    private void setCrc(int crc) {
        writeShort(CRC_OFFSET, crc);
    }

    /**
     * Method to get the payload size
     * @return the payload size
     */
    public int getPayloadSize() {
        return readShort(buffer, PAYLOAD_SIZE_OFFSET);
    }

    /**
     * Method to get the data offset
     * @return the data offset
     */
    public int getDataOffset() {
        return readShort(buffer, DATA_OFFSET_FIELD);
    }

    /**
     * Method to get the CRC
     * @return the CRC
     */
    public int getCrc() {
        return readShort(buffer, CRC_OFFSET);
    }

    /**
     * Reads a 16-bit unsigned value from the internal buffer at the given offset.
     * @param offset offset within buffer where value exists
     * @return 16-bit value
     */
    public int readBufferShort(int offset) {
        return readShort(buffer, offset);
    }

    /**
     * Method to get the payload bytes.
     * @return the payload bytes
     */
    public byte[] getPayload() {
        // Before writePayload runs, length is still the constructor's bufferSize, so this copies
        // bufferSize minus 6 bytes.
        final byte[] payload = new byte[length - HEADER_LIMIT];
        System.arraycopy(buffer, HEADER_LIMIT, payload, 0, payload.length);

        return payload;
    }

    /**
     * Method to get all the bytes.
     * @return the bytes
     */
    public byte[] getBytes() {
        final byte[] packet = new byte[length];
        System.arraycopy(buffer, 0, packet, 0, packet.length);
        return packet;
    }

    /**
     * Method to generate the packet bytes for this data packet.
     *
     * @param payload     The full ancs payload
     * @param offset      The offset into the payload to start at for this packet
     * @param crc         The CRC seed value to use
     * @param xtea_key    The XTEA key to encrypt the payload. Set to null for no encryption.
     * @param maxBuffSize The maximum size the packet is allowed to be.
     * @return On success, the number of payload bytes taken into this packet; -1 on failure.
     */
    public int writePayload(byte[] payload, int offset, int crc, byte[] xtea_key, int maxBuffSize) {
        // Validate the payload
        if (payload == null ||
                payload.length <= 0 ||
                payload.length > MAX_BUFFER_SIZE ||
                offset < 0 ||
                offset >= payload.length) {
            return -1;
        }

        // Example: with maxBuffSize 20, each fragment takes 10 bytes; for a 25-byte payload,
        // offsets 0 and 10 take 10 bytes each and offset 20 takes the last 5.
        final int maxDataSize = adjustForHeader(maxBuffSize);
        int dataLen = maxDataSize;

        // Check if this is the last fragment
        if (offset + dataLen >= payload.length) {
            dataLen = payload.length - offset;
        }

        // Populate the header
        setPayloadSize(payload.length);
        setDataOffset(offset);

        final byte[] pktData = new byte[dataLen];
        System.arraycopy(payload, offset, pktData, 0, pktData.length);

        // Length of the payload as stored in the packet, which differs from dataLen when encrypted
        int storedLen;
        if (xtea_key != null) {
            final byte[] encrypted = Xxtea.decrypt(pktData, xtea_key, true);
            // The returned bytes can differ in length from dataLen, so storedLen sizes the packet
            // and the CRC range, while dataLen remains what the caller advances by.
            storedLen = encrypted.length;

            setPayload(encrypted);
        } else {
            setPayload(pktData);
            storedLen = dataLen;
        }

        length = HEADER_LIMIT + storedLen;

        // The CRC covers only the stored payload bytes after the header, seeded with the low 16
        // bits of crc.
        final int pktCrc = Crc16.compute(buffer, HEADER_LIMIT, storedLen, (short) crc);
        setCrc(pktCrc);

        return dataLen;
    }

    /**
     * Reads a 16-bit unsigned value from the provided buffer at the given offset.
     * @param data buffer to read value from
     * @param offset offset within buffer where value exists
     * @return 16-bit value
     */
    public static int readShort(byte[] data, int offset) {
        // Little-endian: bytes 0x34 then 0x12 read as 0x1234; the masks undo Java's sign
        // extension, keeping the result between 0 and 65535.
        return ((data[offset] & 0xFF) | (data[offset + 1] << 8 & 0xFF00));
    }

    /**
     * Writes a 16-bit unsigned value into the internal buffer at the given offset.
     * @param offset offset within buffer where value will be written
     * @param value the 16-bit value to write
     */
    public void writeShort(int offset, int value) {
        // Writes the low byte first, matching readShort; bits above 16 are dropped, so 0x12345 is
        // stored as 0x2345.
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >> 8);
    }

    /**
     * Method to get the string representation of the object.
     *
     * @return the formatted string
     */
    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "[gncs data source] msg id: %1$d, " +
                        "length: %2$d, ancs payload size: %3$d, " +
                        "transferred data crc: 0x%4$04x, data offset: %5$d, " +
                        "ancs payload: %6$s",
                MESSAGE_ID, length,
                getPayloadSize(), getCrc(),
                getDataOffset(), HexDump.toHexString(getPayload()));
    }
}
