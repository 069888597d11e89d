package com.garmin.health.internal;

/**
 * Capabilities that a device's profile lists by number and the app's client configuration names;
 * a capability's number is its ordinal.
 */
public enum SupportedCapability {
    CONNECTIQ_APP_MANAGEMENT,
    SYNC_2,
    GNCS,
    REALTIME_SETTINGS
}
