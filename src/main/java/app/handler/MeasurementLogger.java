/*
 * The measurement service's log, one channel per level; values are wrapped before they are logged.
 */
package app.handler;

import android.util.Log;

import java.util.Arrays;

public final class MeasurementLogger {
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... values) {
            Log.println(priority, "FA", values.length == 0 ? message : message + ": " + Arrays.toString(values));
        }
    }

    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);

    public static LogValue wrap(Object value) {
        return new LogValue(value);
    }
}
