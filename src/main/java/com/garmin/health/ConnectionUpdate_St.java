/*
 * A connection update (protocol command 2307) as the reliable multi-link library reports it:
 * byte 0 the response code (1 for an update to deliver, 2 for one to ignore) and byte 1 the link
 * handle it concerns. A packet too short for both gives -1 for the missing fields.
 */
package com.garmin.health;

public final class ConnectionUpdate_St {
    private final int responseCode;
    private final int linkHandle;

    public ConnectionUpdate_St(byte[] data) {
        this.responseCode = data != null && data.length > 0 ? data[0] & 0xFF : -1;
        this.linkHandle = data != null && data.length > 1 ? data[1] & 0xFF : -1;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public int getLinkHandle() {
        return linkHandle;
    }
}
