/*
 * Returns SystemClock.elapsedRealtime() in milliseconds, so the difference between two readings
 * measures an interval that includes deep sleep.
 */
package com.garmin.health;

import android.os.SystemClock;

/** Clock based on the time since boot, unaffected by changes to the wall clock. */
final class ElapsedRealtimeClock2 implements Clock {

    public ElapsedRealtimeClock2() {}

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
