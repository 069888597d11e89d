/*
 * Adapts the wrapped OkHttp request to signpost's HttpRequest: getters read from the request it currently holds,
 * and the setters replace that request with a new one built from request.newBuilder(), so unwrap returns
 * the latest one.
 */
package com.garmin.health

import java.io.InputStream

internal class HttpRequestAdapter internal constructor(private var request: okhttp3.Request) : oauth.signpost.http.HttpRequest {

    override fun unwrap(): okhttp3.Request {
        return this.request
    }

    override fun getAllHeaders(): Map<String, String> {
        return request.headers.toMap()
    }

    override fun getContentType(): String? {
        val mediaType = this.request.body?.contentType()
        return if (mediaType != null) mediaType.toString() else null
    }

    override fun getHeader(name: String): String? {
        return request.header(name)
    }

    override fun getMessagePayload(): InputStream? {
        val requestBody = this.request.body
        // A request with no body gives null; otherwise the body is written into a buffer and read
        // back as a stream.
        if (requestBody != null) {
            val buffer = okio.Buffer()
            requestBody.writeTo(buffer)
            return buffer.inputStream()
        }
        return null
    }

    override fun getMethod(): String {
        return request.method
    }

    override fun getRequestUrl(): String {
        return request.url.toString()
    }

    override fun setHeader(name: String, value: String) {
        val newRequest: okhttp3.Request.Builder? = request.newBuilder()
        newRequest?.header(name, value)
        // If request.newBuilder() returns null, !! throws NullPointerException after the header call is
        // skipped, and the held request is left unchanged.
        this.request = newRequest!!.build()
    }

    override fun setRequestUrl(url: String) {
        // As in setHeader, a null from newBuilder() or url(url) throws NullPointerException, and the old
        // request is kept.
        this.request = this.request.newBuilder()?.url(url)!!.build()
    }


}
