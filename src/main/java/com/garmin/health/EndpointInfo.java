package com.garmin.health;

/**
 * Info about a service endpoint.
 */
public interface EndpointInfo {
    /**
     * Returns url.
     *
     * @return A String object specify the url of the service.
     */
    String getUrl();

    /**
     * Returns port.
     *
     * @return An Integer object specify the port of the service.
     */
    Integer getPort();
}
