/*
 * How the device asked for a sync, read from the option byte of its sync request: a manual sync
 * with progress always shown, an invisible one, or one whose progress shows only when files are
 * found.
 */
package com.garmin.health;

public enum SyncRequestMode {
    MANUAL,
    INVISIBLE,
    VISIBLE_AS_NEEDED
}
