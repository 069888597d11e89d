/*
 * Common part of the small link messages: the command or packet type byte, the 8-byte
 * little-endian timestamp that follows it and the 2-byte length field.
 */
package com.garmin.health;

public abstract class BaseMessage {
    private final int commandId;
    private final long timestamp;
    private final int length;

    protected BaseMessage(int commandId, long timestamp, int length) {
        this.commandId = commandId;
        this.timestamp = timestamp;
        this.length = length;
    }

    public int getCommandId() {
        return commandId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLength() {
        return length;
    }
}
