/*
 * Decodes a device message into the current active-seconds count and stamps it with the phone's
 * receive time. Unlike the other real-time types here, it is not parcelable.
 */
package com.garmin.device.realtime;

public class RealTimeActiveTime {
    private final int currentActiveSeconds;
    private final long lastUpdated;

    public RealTimeActiveTime(byte[] data) {
        if (data.length < 4) {
            throw new IllegalArgumentException("Invalid data length");
        }
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(data);
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Reads the first four bytes as a little-endian int, ignoring any extra bytes; for
        // example, bytes 10 0E 00 00 give 3600.
        this.currentActiveSeconds = buffer.asIntBuffer().get(0);
        this.lastUpdated = System.currentTimeMillis();
    }

    public int getCurrentActiveSeconds() {
        return this.currentActiveSeconds;
    }

    public long getLastUpdated() {
        return this.lastUpdated;
    }
}
