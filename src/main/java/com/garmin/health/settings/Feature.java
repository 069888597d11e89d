/*
 * Plain enum of named features, with no fields or behaviour beyond name and ordinal.
 */
package com.garmin.health.settings;

public enum Feature {
    NOTIFICATIONS,
    DATA_LOGGING,
    CONNECT_IQ_APP_LAUNCH,
    ON_DEMAND_BATTERY_PERCENTAGE,
    ENHANCED_SLEEP,
    PERSISTENT_CONNECTION,
    CONNECT_IQ_APP_MANAGEMENT,
    GYM_MODE,
    S2_HSA_SYNC,
    REAL_TIME_SETTINGS
}
