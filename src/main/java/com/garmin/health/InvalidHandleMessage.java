/*
 * Sent by the device (type 4) when it got data on a multi-link handle it does not know: after the
 * common header comes the invalid handle.
 */
package com.garmin.health;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class InvalidHandleMessage extends BaseMessage {
    public static final byte MESSAGE_TYPE = 4;

    private final int invalidHandle;

    private InvalidHandleMessage(long deviceId, int serviceType, int invalidHandle) {
        super(MESSAGE_TYPE, deviceId, serviceType);
        this.invalidHandle = invalidHandle;
    }

    public static InvalidHandleMessage parse(byte[] data) {
        if (data == null || data.length < 13 || data[0] != 0 || data[1] != MESSAGE_TYPE) {
            return null;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data, 2, data.length - 2).order(ByteOrder.LITTLE_ENDIAN);
            long deviceId = buffer.getLong();
            int serviceType = buffer.getShort() & 0xFFFF;
            int invalidHandle = buffer.get() & 0xFF;
            return new InvalidHandleMessage(deviceId, serviceType, invalidHandle);
        } catch (BufferUnderflowException ex) {
            return null;
        }
    }

    public int getInvalidHandle() {
        return invalidHandle;
    }
}
