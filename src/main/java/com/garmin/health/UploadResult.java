/*
 * A SyncCall named UploadResult with a fixed timeout of 30 that carries a label plus the FIT type
 * and subtype bytes, and derives a retry delay from the inherited response once one exists. It is
 * the listener the server delegate answers, and keeps the URL it was last sent to.
 */
package com.garmin.health;

public class UploadResult extends SyncCall implements ServerResponseCallback {
    private final String label;
    final byte fitType;
    final byte fitSubtype;
    private String requestUrl;
    private Object requestData;

    private static final int DEFAULT_TIMEOUT = 30;

    public UploadResult() {
        this("", (byte) 0, (byte) 0);
    }

    public UploadResult(UploadResult other) {
        this(other.label, other.fitType, other.fitSubtype);
    }

    public UploadResult(String label, byte fitType, byte fitSubtype) {
        super("UploadResult",  DEFAULT_TIMEOUT);
        this.label = label;
        this.fitType = fitType;
        this.fitSubtype = fitSubtype;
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

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Object getRequestData() {
        return requestData;
    }

    public void setRequestData(Object requestData) {
        this.requestData = requestData;
    }

    /**
     * True when the call failed because the phone was offline (a NetworkException).
     */
    public boolean isNetworkError() {
        return getException() instanceof NetworkException;
    }
}
