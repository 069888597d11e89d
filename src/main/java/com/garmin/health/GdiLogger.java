/*
 * The GDI layer's counterpart of DeviceLogger: one shared in-memory buffer of log lines, collected
 * between start and stop, whose text SyncReportUploader adds to a log report after the device
 * interface's.
 */
package com.garmin.health;

public class GdiLogger {
    private static GdiLogger instance;
    private final StringBuffer buffer = new StringBuffer();
    private boolean enabled = false;

    private GdiLogger() {
    }

    public static synchronized GdiLogger getInstance() {
        if (instance == null) {
            instance = new GdiLogger();
        }
        return instance;
    }

    public void log(String logEntry) {
        if (enabled && logEntry != null) {
            buffer.append(logEntry).append("\n");
        }
    }

    public String getLog() {
        return buffer.toString();
    }

    /**
     * Stops collecting and drops the collected text, as DeviceLogger.reset does after a sync.
     */
    public void reset() {
        buffer.setLength(0);
        enabled = false;
    }

    /**
     * Starts collecting logs, clearing any earlier ones.
     */
    public void start() {
        if (!enabled) {
            buffer.setLength(0);
            enabled = true;
        }
    }
}
