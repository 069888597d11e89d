/*
 * Checked exception for sync failures that carries a message or error code, an optional cause and
 * an optional map of string extras; toString renders the message followed by one indented line per
 * extra.
 */
package com.garmin.health.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SyncException extends Exception {
    /**
     * Null whenever a constructor takes no map, and toString then prints no extras.
     */
    private final Map<String, String> extras;

    public SyncException(String message) {
        // A null message is replaced by fixed text, so getMessage is not null for this
        // constructor.
        super(message != null ? message : "No Error Message Provided");
        extras = null;
    }

    public SyncException(String errorCode, Map<String, String> extras) {
        super(errorCode != null ? errorCode : "No Error Code Provided");
        this.extras = extras;
    }

    public SyncException(String errorCode, Throwable cause) {
        super(errorCode != null ? errorCode : "No Error Code Provided", cause);
        extras = null;
    }

    public SyncException(String errorCode, Throwable cause, Map<String, String> extras) {
        // Here the error code is passed on as given, so a null stays null.
        super(errorCode, cause);

        this.extras = extras;
    }

    public SyncException(Throwable cause) {
        super(cause);
        extras = null;
    }

    public SyncException(Throwable cause, Map<String, String> extras) {
        super(cause);
        this.extras = extras;
    }

    @Override
    public String toString() {
        String message = this.getMessage();
        String extraStr = "";
        if (extras != null) {
            // Each entry becomes a newline, three tabs and then key colon value, so key "code"
            // with value "42" ends as "code: 42" on its own indented line; the order follows the
            // map's iteration order.
            List<String> fixme = new ArrayList<>(extras.size());
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                final String k = entry.getKey();
                final String v = entry.getValue();
                fixme.add("\n\t\t\t" + k + ": " + v);
            }
            extraStr = String.join(", ", fixme);
        }
        return "SyncException[message=" + message + "]" + extraStr;
    }
}
