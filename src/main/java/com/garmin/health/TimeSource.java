/*
 * Abstracts the time source behind getTime, with a nested holder that hands out one shared
 * ElapsedRealtimeClock.
 */
package com.garmin.health;

/**
 * Source of the current time.
 */
public interface TimeSource {

    /**
     * @return the current time value
     */
    public long getTime();

    final class TimeSourceHolder {
        static final TimeSourceHolder INSTANCE = new TimeSourceHolder();

        /**
         * Created once when TimeSourceHolder initialises, so every getSource call returns this
         * same instance.
         */
        private static final TimeSource DEFAULT_SOURCE = new ElapsedRealtimeClock();

        private TimeSourceHolder() {
        }

        public final TimeSource getSource() {
            return DEFAULT_SOURCE;
        }
    }

    public TimeSourceHolder HOLDER = TimeSourceHolder.INSTANCE;
}
