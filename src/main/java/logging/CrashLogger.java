/*
 * Crash reporting's log.
 */
package logging;

import android.util.Log;

public final class CrashLogger {
    /**
     * One shared logger, with a fixed tag.
     */
    public static final CrashLogger instance = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    private CrashLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        // Debug lines appear only when Log.isLoggable allows DEBUG for the tag. Warnings are
        // always logged.
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message);
    }

    public void warn(String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
