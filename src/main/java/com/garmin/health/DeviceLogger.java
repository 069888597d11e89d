/*
 * Collects log lines in one shared in-memory buffer that exists only between start and reset. log
 * appends while enabled and under the entry cap, stop pauses without discarding text, and reset
 * drops the buffer so getLog returns the empty string.
 */
package com.garmin.health;

public class DeviceLogger {
    private StringBuffer buffer = null;
    private boolean enabled = false;
    private static final int MAX_ENTRIES = 1000;
    private int entryCount = 0;
    private static DeviceLogger instance;

    /**
     * Log message
     * @param logEntry The entry
     */

    public void log(String logEntry) {
        try {
            // The check uses <=, so entries are taken while the count is 0 through 1000, which
            // allows 1001 in all. entryCount is cleared by reset and by a start after stop, so each
            // start begins counting toward a fresh cap.
            if ((enabled) && (entryCount <= MAX_ENTRIES) && (buffer != null) && (logEntry!=null)) {
                buffer.append(logEntry).append("{").append(Thread.currentThread()).append("}").append("\n");
                entryCount++;
            }
        } catch (NullPointerException npe) { }
    }

    /**
     * @return the logs
     */
    public String getLog() {
        if (buffer != null)
            return buffer.toString();
        return "";
    }

    private DeviceLogger() {

    }

    public static synchronized DeviceLogger getInstance() {
        if (instance == null) {
            instance = new DeviceLogger();
        }
        return instance;
    }

    /**
     * Does nothing when no buffer exists, so the count and flag are cleared only if start ran
     * since the last reset.
     */
    public void reset() {
        if (buffer != null) {
            entryCount = 0;
            buffer.replace(0, buffer.length(), "");
            buffer = null;
            enabled = false;
        }
    }

    /**
     * Starts collecting logs, clearing any earlier ones
     */
    public void start() {
        // Calling start while already enabled keeps the collected text.
        if (!enabled) {
            if (buffer == null) {
                buffer = new StringBuffer("**************** Device interface logs ***********\n");
            } else {
                buffer.replace(0, buffer.length(), "");
                buffer.append("**************** Device interface logs ***********\n");
                entryCount = 0;
            }
            enabled = true;
        }
    }

    /**
     * Stops collecting logs
     */
    public void stop() {
        enabled = false;
    }



}
