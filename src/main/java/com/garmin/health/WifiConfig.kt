package com.garmin.health

/**
 * A description of wifi configuration
 */
public data class WifiConfig(
    val enabled: Boolean,
    val username: String,
    val password: String,
    val url: String,
    val syncFrequency: Int,
)
