package com.garmin.health

/**
 * Represents a response that includes a server status code and optional associated data.
 *
 * @param serverStatus The integer code representing the status of the server.
 * @param serverStatusData Additional data related to the server status.
 *                         This field is optional.
 */
internal data class ServerStatusResponse(
    val serverStatus: Int,
    val serverStatusData: ServerStatusData? = null,
)
