/*
 * Defines an analytics event sink plus a static helper that applies the default for logEvent's
 * forceDeliver argument.
 */
package com.garmin.health;

/**
 * Logs analytic events.
 */
public interface EventLogger {
    /**
     * Log an {@link AnalyticEvent}.
     *
     * @param event        the analytic event to log.
     * @param forceDeliver whether delivery of the event is forced.
     */
    void logEvent(AnalyticEvent event, boolean forceDeliver);

    /**
     * Get the name of the event logger.
     *
     * @return the event logger's name.
     */
    String getName();

    /**
     * Compatibility with Kotlin default arguments.
     */
    public final static class EventLoggerDefaults {
        /**
         * Bit 2 of mask marks forceDeliver as left out, so it becomes false: mask 2 with true
         * still logs without forcing, while mask 0 keeps the caller's value. A non-null tag is
         * rejected before anything is logged.
         */
        public static void logEvent(EventLogger eventLogger, AnalyticEvent event, boolean forceDeliver, int mask, Object tag) {
            if (tag != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
            }
            if ((mask & 2) != 0) {
                forceDeliver = false;
            }
            eventLogger.logEvent(event, forceDeliver);
        }
    }
}
