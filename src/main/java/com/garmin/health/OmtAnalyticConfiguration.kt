/*
 * Bundles analytics upload settings, with defaults of a 30-minute upload interval, 10,000 cached
 * events and a 10,485,760-byte cache.
 */
package com.garmin.health

import java.util.concurrent.TimeUnit

data class OmtAnalyticConfiguration(
    val throwsExceptionWhenValidationFails: Boolean = false,
    val uploadWithWifiOnly: Boolean = false,
    val uploadFrequencyInMillis: Long = TimeUnit.MINUTES.toMillis(30),
    val maxNumberOfEventsToCache: Int = 10_000,
    val maxCacheSizeInBytes: Long = 10L * 1024 * 1024,
)
