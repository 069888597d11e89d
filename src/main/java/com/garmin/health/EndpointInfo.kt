package com.garmin.health

/**
 * Info about a service endpoint.
 */
interface EndpointInfo {
    /**
     * The url of the service.
     */
    val url: String?

    /**
     * The port of the service.
     */
    val port: Int?
}
