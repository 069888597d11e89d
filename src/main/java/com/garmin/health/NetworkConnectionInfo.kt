package com.garmin.health

/**
 * Provide the network connection information.
 *
 * @property password the password
 */
public data class NetworkConnectionInfo(
    val password: String
)
