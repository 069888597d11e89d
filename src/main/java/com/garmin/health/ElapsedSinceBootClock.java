/*
 * Returns SystemClock.elapsedRealtime() in milliseconds, so the difference between two readings
 * measures an interval that includes deep sleep.
 */
package com.garmin.health;

import android.os.SystemClock;

/** Clock based on the time since boot, unaffected by changes to the wall clock. */
final class ElapsedSinceBootClock implements Clock {

    public ElapsedSinceBootClock() {}

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
