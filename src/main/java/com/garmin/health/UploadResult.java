/*
 * A SyncCall named UploadResult with a fixed timeout of 30 that carries a label plus major and
 * minor bytes, and derives a retry delay from the inherited response once one exists.
 */
package com.garmin.health;

public class UploadResult extends SyncCall {
    private final String label;
    final byte major;
    final byte minor;

    private static final int DEFAULT_TIMEOUT = 30;

    public UploadResult() {
        this("", (byte) 0, (byte) 0);
    }

    public UploadResult(UploadResult other) {
        this(other.label, other.major, other.minor);
    }

    public UploadResult(String label, byte major, byte minor) {
        super("UploadResult",  DEFAULT_TIMEOUT);
        this.label = label;
        this.major = major;
        this.minor = minor;
    }

    public long getRetryDelay() {
        // Without a response there is nothing to parse, so a fixed delay of 1000 milliseconds is
        // used.
        if (response != null) {
            return GcResponseUtil.parseRetryDelay(response);
        } else {
            logger.warn("No success response. Using default delay [1000] milliseconds.");
            return 1000L;
        }
    }

    public String getLabel() {
        return label;
    }
}
