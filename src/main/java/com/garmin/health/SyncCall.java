/*
 * Turns an asynchronous server call into a blocking one. onEvent stores the ApiResponse, appends
 * its code, body and any exception to a text log, and releases a one-shot latch. await blocks on
 * that latch for up to the timeout. Afterwards the getters report the outcome and fall back to
 * null or invalidCode while no response is held. A locally recorded exception, from a timeout, an
 * interrupt or setException, takes precedence over the response's own exception.
 */
package com.garmin.health;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class SyncCall implements ServerResponseCallback {
    private static final long defaultTimeout = 45;
    public static int invalidCode = -1;
    public ApiResponse response;
    protected final Logging.Logger logger;
    private final String name;
    private final long timeoutSeconds;
    /**
     * The latch counts down once, so only the first onEvent releases await. Later calls still
     * replace response and add to the log.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private final StringBuilder log = new StringBuilder();
    private Exception exception = null;

    public SyncCall(String name) {
        this(name, defaultTimeout);
    }

    @Override
    public void onEvent(ApiResponse response) {
        this.response = response;

        // getResponseCode and getBody read the field assigned just above, so that assignment must
        // come first.
        log.append(name).append(" response code: ").append(getResponseCode()).append("\n");
        log.append(name).append(" response body: ").append(getBody()).append("\n");
        if (response != null && response.getException() != null) {
            log.append(name).append(" exception: ").append(getException()).append("\n");
        }

        latch.countDown();
    }

    /**
     * A cached response counts as canceled, and isClientError also excludes it.
     */
    public boolean isCanceled() {
        return response != null && response.isCached();
    }

    public SyncCall(String name, long timeoutSeconds) {
        this.name = name;
        this.timeoutSeconds = timeoutSeconds;
        logger = Logging.getLogger(getLogTag());
    }

    public void logEndpoint(String endpoint) {
        com.garmin.health.MessageFormatter.StringJoiner.appendAll(log, this.name, " endpoint: ", endpoint);
        log.append("\n");
    }

    public void await() {
        try {
            // The boolean result of await is not used. A count still above zero afterwards is what
            // marks the timeout.
            latch.await(timeoutSeconds, TimeUnit.SECONDS);
            if (latch.getCount() > 0) {
                logger.error("No response for server call");
                exception = new IOException("No response for server call");
            }
        } catch (InterruptedException ie) {
            logger.error("Sync interrupted.");
            exception = ie;
        }
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void appendLog(String tagMessage) {
        log.append(tagMessage);
    }

    public Object getData() {
        return response != null ? response.getData() : null;
    }

    public Exception getException() {
        // The local exception is checked first, so an IOException from a timeout is returned even
        // if a late response carries its own exception.
        return exception != null ? exception : response != null ? response.getException() : null;
    }

    public String getLog() {
        return log.toString();
    }

    public String getBody() {
        if (response != null) {
            Object data = response.getData();
            // Data that is not a String yields null.
            if (data != null && data instanceof String) {
                return (String) data;
            }
        }
        return null;
    }

    public int getResponseCode() {
        return response != null ? response.getStatusCode() : invalidCode;
    }

    public String getLogTag() {
        return "SYNC#" + name;
    }

    public String getLocationHeader() {
        return response != null ? response.getHeader("Location") : null;
    }

    public boolean hasException() {
        return getException() != null;
    }

    public boolean isSuccess() {
        return response != null && response.isComplete();
    }

    /**
     * For example, a non-cached response with status 404 and no exception gives true, while
     * invalidCode (-1) fails the first check.
     */
    public boolean isClientError() {
        // True for a received 4xx response that carries no exception.
        return getResponseCode() != invalidCode &&
                response != null &&
                !response.isCached() &&
                this.response.getException() == null &&
                getResponseCode() >= 400 && getResponseCode() < 500;
    }
}
