/*
 * Reply to a multi-link register command (type 1): after the common header come the status, the
 * handle the device assigned to the service and the handle's flags (bit 0: reliable). With status
 * USE_ALTERNATE the device may name, in 16 more bytes, the characteristic to register on instead.
 */
package com.garmin.health;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public final class RegisterResult extends BaseMessage {
    public static final byte MESSAGE_TYPE = 1;

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_PENDING_AUTH = 2;
    public static final int STATUS_USE_ALTERNATE = 3;

    private final int status;
    private final int handle;
    private final int flags;
    private final UUID alternateUuid;

    private RegisterResult(long deviceId, int serviceType, int status, int handle, int flags, UUID alternateUuid) {
        super(MESSAGE_TYPE, deviceId, serviceType);
        this.status = status;
        this.handle = handle;
        this.flags = flags;
        this.alternateUuid = alternateUuid;
    }

    public static RegisterResult parse(byte[] data) {
        // Rejects anything shorter than 15 bytes: the 0 and type bytes, an 8-byte device id, a
        // 2-byte service type, then one byte each for status, handle and flags.
        if (data == null || data.length < 15 || data[0] != 0 || data[1] != MESSAGE_TYPE) {
            return null;
        }
        try {
            // Reading starts after the 2-byte prefix; the fixed fields are little-endian.
            ByteBuffer buffer = ByteBuffer.wrap(data, 2, data.length - 2).order(ByteOrder.LITTLE_ENDIAN);
            long deviceId = buffer.getLong();
            // The masks read each field as unsigned, so bytes 0xFF 0xFF give 65535, not -1.
            int serviceType = buffer.getShort() & 0xFFFF;
            int status = buffer.get() & 0xFF;
            int handle = buffer.get() & 0xFF;
            int flags = buffer.get() & 0xFF;
            UUID alternateUuid = null;
            // Needs a reply of 31 bytes or more; a shorter tail after the flags is ignored and the
            // UUID stays null.
            if (buffer.remaining() >= 16) {
                // The UUID is read big-endian, most significant long first, unlike the fields
                // before it.
                buffer.order(ByteOrder.BIG_ENDIAN);
                alternateUuid = new UUID(buffer.getLong(), buffer.getLong());
            }
            return new RegisterResult(deviceId, serviceType, status, handle, flags, alternateUuid);
        } catch (BufferUnderflowException ex) {
            return null;
        }
    }

    /**
     * Codes without a constant are shown with their number, such as UNKNOWN(7).
     */
    public static String statusName(int status) {
        switch (status) {
            case STATUS_SUCCESS:
                return "SUCCESS";
            case STATUS_FAILED:
                return "FAILED";
            case STATUS_PENDING_AUTH:
                return "PENDING_AUTH";
            case STATUS_USE_ALTERNATE:
                return "USE_ALTERNATE";
            default:
                return "UNKNOWN(" + status + ")";
        }
    }

    public int getStatus() {
        return status;
    }

    public int getHandle() {
        return handle;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Only bit 0 counts: flags 0x03 gives true, 0x02 gives false.
     */
    public boolean isReliable() {
        return (flags & 1) != 0;
    }

    /**
     * Set whenever 16 bytes follow the flags, whatever the status; otherwise null.
     */
    public UUID getAlternateUuid() {
        return alternateUuid;
    }
}
