package com.garmin.health

/**
 * A response to Write command, denoting if write was successful
 * @param success Indicator that write went successful
 */
public data class Write10Response internal constructor(
        val success: Boolean = true,
) : Payload
