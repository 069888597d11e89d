/*
 * Logs crash-reporting events to analytics under the crash origin.
 */
package eventlog;

import android.os.Bundle;

import connector.AnalyticsBridge;

public final class OriginEventLogger {
    private final AnalyticsBridge connector;
    public final int timeoutSeconds;

    public OriginEventLogger(AnalyticsBridge connector, int timeoutSeconds) {
        this.connector = connector;
        this.timeoutSeconds = timeoutSeconds;
    }

    public void logEvent(String name, Bundle params) {
        // Events reach only the listener AnalyticsBridge holds for the "clx" origin; with none
        // registered, they are dropped.
        connector.logEvent("clx", name, params);
    }
}
