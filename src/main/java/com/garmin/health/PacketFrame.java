/*
 * Joins three header bytes and a payload into one array, headers first.
 */
package com.garmin.health;

public class PacketFrame {

    private final byte header0;
    private final byte header1;
    private final byte header2;
    private final byte[] payload;

    public PacketFrame(byte header0, byte header1, byte header2, byte[] payload) {
        this.header0 = header0;
        this.header1 = header1;
        this.header2 = header2;
        // The payload array is kept by reference, so later changes to it show up in toBytes.
        this.payload = payload;
    }

    /**
     * Returns the three header bytes followed by the payload.
     */
    public byte[] toBytes() {
        // Example: a 5-byte payload yields 8 bytes, with the payload at indexes 3 to 7.
        byte[] outBuffer = new byte[payload.length + 3];
        outBuffer[0] = header0;
        outBuffer[1] = header1;
        outBuffer[2] = header2;
        System.arraycopy(payload, 0, outBuffer, 3, payload.length);
        return outBuffer;
    }
}
