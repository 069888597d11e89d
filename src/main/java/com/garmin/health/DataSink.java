package com.garmin.health;

/**
 * Destination that bytes can be written to
 */
public interface DataSink
{
    /**
     * Writes a byte to the sink
     * @param theByte The byte to write
     */
    void writeByte(int theByte);

    /**
     * Writes a set of bytes (byte array) to the sink
     * @param theBytes The number of bytes
     * @param theBuffer The byte array
     */
    void writeBytes(int theBytes, byte[] theBuffer);
}
