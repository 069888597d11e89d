/*
 * Maps short status codes to WiFi connection results; fromCode scans all constants and falls back
 * to INVALID.
 */
package com.garmin.health;

/** WiFi connection status */
public enum WifiConnectStatus {
    /** Connection status success */
    WIFI_CONNECT_SUCCESS((short) 0x00),
    /** Invalid Status */
    INVALID((short) 0xFF);

    public static WifiConnectStatus fromCode(Short code) {
        for (WifiConnectStatus status : values()) {
            // The Short argument is unboxed for this comparison, so it must not be null; any
            // unmatched code, such as 1, ends at INVALID.
            if (code == status.getCode()) {
                return status;
            }
        }
        return INVALID;
    }

    public static String toName(WifiConnectStatus s) {
        return s.name();
    }

    WifiConnectStatus(short code) {
        this.code = code;
    }

    public short getCode() {
        return this.code;
    }

    protected short code;
}
