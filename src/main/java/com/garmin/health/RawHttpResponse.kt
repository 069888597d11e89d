/*
 * The reply of one request made by the URL helpers in NetworkRequests: status code, header fields
 * and the raw body, which is null when the server sent none.
 */
package com.garmin.health

class RawHttpResponse(
    val responseCode: Int,
    val headers: Map<String?, List<String>>,
    val body: ByteArray?
)
