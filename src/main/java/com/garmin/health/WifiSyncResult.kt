/*
 * Holds a sync's status, curl and HTTP codes and remaining-file count.
 */
package com.garmin.health

data class WifiSyncResult(
    val status: String,
    val curlError: Int,
    val httpStatus: Int,
    val filesRemaining: Int
)
