/*
 * The device's answer to one data-transfer packet (message 5035), as the messenger hands it back:
 * its first byte is the transfer status, which Status names. A status without a name maps to
 * UNKNOWN, which DataTransferQueue leaves unanswered.
 */
package com.garmin.health;

public final class DataTransferResponseMessage {

    public enum Status {
        TRANSFER_SUCCESSFUL(0),
        RESEND_LAST_DATA_PACKET(1),
        ABORT_REQUEST(2),
        ERROR_CRC_MISMATCH(3),
        ERROR_DATA_OFFSET_MISMATCH(4),
        UNKNOWN(-1);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public static Status fromCode(int code) {
            for (Status status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    private final int statusCode;

    /**
     * An empty payload throws, which the queue treats as a failed transfer.
     */
    public DataTransferResponseMessage(byte[] payload) {
        this.statusCode = payload[0] & 0xff;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "DataTransferResponseMessage(status=" + Status.fromCode(statusCode) + ", code=" + statusCode + ")";
    }
}
