/*
 * Source-only int constants for the lifecycle of a sync: idle, running and done.
 */
package com.garmin.health;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SyncState {
    int idle = 0;
    int running = 1;
    int done = 2;
}
