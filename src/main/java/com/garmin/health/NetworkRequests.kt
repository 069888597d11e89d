/*
 * Blocking HTTP helpers, written as URL extensions, that open an HttpURLConnection and set its
 * timeouts, method, headers and optional body. Each returns the status code, header fields and raw
 * body as an RawHttpResponse. request runs executeRequest inside withConnection, which disconnects
 * whether the block returns or throws. getCancellable runs the same path inside
 * suspendCancellableCoroutine so that cancellation can disconnect the live connection, but it
 * still blocks the calling thread until the request finishes.
 */
package com.garmin.health

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.suspendCancellableCoroutine

fun URL.get(headers: Map<String, List<String>> = emptyMap(), connectTimeout: Int = 30_000, readTimeout: Int = 60_000): RawHttpResponse {
    return request(this, connectTimeout, readTimeout, "GET", headers, null)
}

suspend fun URL.getCancellable(headers: Map<String, List<String>> = emptyMap(), connectTimeout: Int = 30_000, readTimeout: Int = 60_000): RawHttpResponse {
    return suspendCancellableCoroutine<RawHttpResponse> { continuation ->
        var connection: HttpURLConnection? = null
        // Disconnecting aborts a request that is still running when the coroutine is cancelled
        continuation.invokeOnCancellation {
            try {
                connection?.disconnect()
            } catch (e: Exception) {
                Log.e("networking-core", "URL.cancellableGet", e)
            }
        }
        // Runs the request synchronously and resumes with either the response or the thrown
        // exception; connection is stored first so the cancellation handler can reach it.
        continuation.resumeWith(runCatching {
            withConnection(this) { conn ->
                connection = conn
                executeRequest(conn, connectTimeout, readTimeout, "GET", headers, null)
            }
        })
    }
}

fun URL.post(headers: Map<String, List<String>> = emptyMap(), body: ByteArray? = null, connectTimeout: Int = 30_000, readTimeout: Int = 60_000): RawHttpResponse {
    return request(this, connectTimeout, readTimeout, "POST", headers, body)
}

fun URL.put(headers: Map<String, List<String>> = emptyMap(), body: ByteArray? = null, connectTimeout: Int = 30_000, readTimeout: Int = 60_000): RawHttpResponse {
    return request(this, connectTimeout, readTimeout, "PUT", headers, body)
}

fun URL.delete(headers: Map<String, List<String>> = emptyMap(), connectTimeout: Int = 30_000, readTimeout: Int = 60_000): RawHttpResponse {
    return request(this, connectTimeout, readTimeout, "DELETE", headers, null)
}

/**
 * URLs that do not yield an HttpURLConnection, such as file URLs, fail with IllegalStateException;
 * errors from disconnect are swallowed so they never replace the block's result or exception.
 */
private inline fun <R> withConnection(url: URL, block: (HttpURLConnection) -> R): R {
    var connection: URLConnection? = null
    try {
        connection = url.openConnection()
        return if (connection is HttpURLConnection) {
            block(connection)
        } else {
            throw IllegalStateException("Expecting an HttpURLConnection")
        }
    } finally {
        if (connection is HttpURLConnection) {
            try {
                connection.disconnect()
            } catch (e: Throwable) {
            }
        }
    }
}

private fun request(url : URL, connectTimeout: Int, readTimeout: Int, method: String, headers: Map<String, List<String>>, body: ByteArray?): RawHttpResponse {
    return withConnection(url) { connection ->
        executeRequest(connection, connectTimeout, readTimeout, method, headers, body)
    }
}

private fun executeRequest(connection: HttpURLConnection, connectTimeout: Int, readTimeout: Int, method: String, headers: Map<String, List<String>>, body: ByteArray?): RawHttpResponse {
    connection.connectTimeout = connectTimeout
    connection.readTimeout = readTimeout
    connection.useCaches = false
    connection.requestMethod = method
    // Each value is added as its own header line, so a key with three values sends three lines and
    // a key with an empty list sends none.
    headers.forEach { (key, values) ->
        for (value in values) {
            connection.addRequestProperty(key, value)
        }
    }

    // A null or zero-length body writes nothing, so doOutput stays unset and no Content-Length is
    // sent.
    val nonEmptyBody = if (body?.isNotEmpty() == true) body else null
    nonEmptyBody?.let { requestBody ->
        connection.doOutput = true
        connection.setRequestProperty("Content-Length", requestBody.size.toString())

        connection.outputStream.use { os ->
            os.write(requestBody)
        }
    }
    val responseCode = connection.responseCode

    var response: ByteArray? = null
    // Status codes 200 through 399 read the input stream; any other code reads the error stream,
    // which may be null and then leaves the body null.
    if (responseCode in 200..399) {
        connection.inputStream.use { iStream ->
            response = iStream.readBytes()
        }
    } else {
        connection.errorStream?.use { eStream ->
            response = eStream.readBytes()
        }
    }
    return RawHttpResponse(
        responseCode,
        connection.headerFields,
        response
    )
}
