/*
 * Adapts the wrapped L5.y_2 request to J5.b_2: getters read from the request it currently holds,
 * and the setters replace that request with a new one built from request.b(), so unwrap returns
 * the latest one.
 */
package com.garmin.health

import java.io.InputStream

internal class HttpRequestAdapter internal constructor(private var request: L5.y_2) : J5.b_2 {

    override fun unwrap(): L5.y_2 {
        return this.request
    }

    override fun getAllHeaders(): Map<String, String> {
        return request.c.toMap()
    }

    override fun getContentType(): String? {
        val mediaType = this.request.d?.contentType()
        return if (mediaType != null) mediaType.a else null
    }

    override fun getHeader(name: String): String? {
        return request.a(name)
    }

    override fun getMessagePayload(): InputStream? {
        val requestBody = this.request.d
        // A request with no body gives null; otherwise the body is written into a buffer and read
        // back as a stream.
        if (requestBody != null) {
            val buffer = X5.d_2()
            requestBody.writeTo(buffer)
            return X5.`d_2$a`(buffer)
        }
        return null
    }

    override fun getMethod(): String {
        return request.b
    }

    override fun getRequestUrl(): String {
        return request.a.i
    }

    override fun setHeader(name: String, value: String) {
        val newRequest: L5.y_2.a_2? = request.b()
        newRequest?.c(name, value)
        // If request.b() returns null, !! throws NullPointerException after the header call is
        // skipped, and the held request is left unchanged.
        this.request = newRequest!!.b()
    }

    override fun setRequestUrl(url: String) {
        // As in setHeader, a null from b() or e(url) throws NullPointerException, and the old
        // request is kept.
        this.request = this.request.b()?.e(url)!!.b()
    }


}
