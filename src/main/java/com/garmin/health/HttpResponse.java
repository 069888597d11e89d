/*
 * One HTTP response as RemoteConfigFetcher reads it and RemoteConfigFileStore caches it: the URL it
 * came from (also the cache key), status code and message, header fields and the body text.
 */
package com.garmin.health;

import java.util.List;
import java.util.Map;

class HttpResponse {
    String url;
    int statusCode;
    String statusMessage;
    Map<String, List<String>> headers;
    String body;
}
