/*
 * Builds one text log entry per HTTP exchange and passes it to the supplied logger callback,
 * picking the parts to include from a mutable set of LogField values. intercept appends the
 * request line, headers and optional body to a StringBuilder, proceeds down the chain, then
 * appends the response status, timing, headers and optional body before emitting the whole entry
 * in one call. Bodies are printed only when they look like text and fit under a size cap; encoded,
 * one-shot, binary or oversized bodies get a one-line summary instead. The field set is a
 * CopyOnWriteArraySet, so intercept reads it without locking while the synchronized mutators edit
 * it.
 */
package com.garmin.health

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * An OkHttp interceptor which logs request and response information based on the provided
 * [LogField]s.
 *
 * @hide
 */
internal class LoggingInterceptor(
    logFields: Set<LogField>,
    private val logger: (String) -> Unit) : Interceptor {

    companion object {
        /**
         * The four fields enabled when no set is given, and the set that setLogFields and
         * resetLogFields fall back to.
         */
        private val defaultLogFields = setOf(
            LogField.REQUEST,
            LogField.REQUEST_BODY,
            LogField.RESPONSE,
            LogField.RESPONSE_BODY
        )

        val defaultFields
            get() = defaultLogFields

        /**
         * Largest body printed in full: 102,400 bytes for requests and 10,240 bytes for responses;
         * anything larger is reported only by size.
         */
        private const val maxRequestBodyBytes = 100 * 1024
        private const val maxResponseBodyBytes = 10 * 1024

        /**
         * Charset used to decode a printed body when its Content-Type carries no charset
         * parameter.
         */
        private val UTF8 = Charset.forName("UTF-8")
    }

    constructor(logger: (String) -> Unit) : this(defaultFields, logger)

    /**
     * Built as a copy of the given set, so later changes to the caller's set do not affect what is
     * logged.
     */
    private val logFieldSet: CopyOnWriteArraySet<LogField> = CopyOnWriteArraySet(logFields)

    /**
     * @property logFields
     * The set of fields to be logged. Any request and response information not in this set will be omitted from logging output.
     */
    val logFields: Set<LogField>
        /**
         * Returns the live backing set rather than a snapshot, so it reflects later add, remove
         * and set calls.
         */
        @Synchronized get() = logFieldSet

    /**
     * Set the fields to log.
     *
     * Defaults to REQUEST, REQUEST_BODY, RESPONSE and RESPONSE_BODY.
     *
     * @param fields The set of fields to be logged. By default, REQUEST, REQUEST_BODY, RESPONSE and RESPONSE_BODY are logged.
     */
    @Synchronized
    fun setLogFields(fields: Set<LogField> = defaultFields) {
        // Replaces the contents in two steps on the same set object, which the logFields getter
        // keeps returning.
        logFieldSet.retainAll(fields)
        logFieldSet.addAll(fields)
    }

    /**
     * Remove a [LogField] from the logging output
     *
     * @param field The field to remove
     */
    @Synchronized
    fun removeLogField(field: LogField) {
        logFieldSet.remove(field)
    }

    /**
     * Add a [LogField] to the logging output
     *
     * @param field The field to add
     */
    @Synchronized
    fun addLogField(field: LogField) {
        logFieldSet.add(field)
    }

    /**
     * Reset the set of logged fields to default.
     */
    fun resetLogFields() {
        // Calls setLogFields with its default argument, restoring REQUEST, REQUEST_BODY, RESPONSE
        // and RESPONSE_BODY.
        setLogFields()
    }

    private fun hasEncodedBody(headers: Headers): Boolean {
        // The header value is lowercased, so "GZIP" counts as encoded; a missing header or
        // "identity" counts as not encoded.
        val encoding = headers["Content-Encoding"]?.lowercase(Locale.US)
        return encoding != null && encoding != "identity"
    }

    /**
     * Tri-state result: true for known text, false for known binary, null when unknown or when no
     * media type is given. For example, application/json gives true, image/png gives false and
     * text/csv gives null.
     */
    private fun isTextMediaType(mediaType: MediaType?) = mediaType?.let {
        when (it.type) {
            "text" -> if (it.subtype in listOf("css", "html", "javascript", "plain", "xml")) true else null
            "application" -> when (it.subtype) {
                in listOf("json", "xml") -> true
                in listOf("octet-stream") -> false
                else -> null
            }
            in listOf("image", "video", "audio", "font", "multipart") -> false
            else -> null
        }
    }

    /**
     * Copies up to the first 64 bytes into a separate buffer, so the checked buffer is not
     * consumed, then decodes up to 16 code points. A control character that is not whitespace
     * makes it binary; an empty buffer counts as printable.
     */
    private fun isPrintable(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = minOf(buffer.size, 64L)
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val log = StringBuilder()
        val request = chain.request()

        // first evaluate the request if it should be logged

        if (logFieldSet.contains(LogField.REQUEST)) {
            // The protocol falls back to HTTP/1.1 when the chain has no connection.
            log.append("--> ")
                .append(request.method)
                .append(' ')
                .append(request.url)
                .append(' ')
                .append(chain.connection()?.protocol() ?: Protocol.HTTP_1_1)
                .append('\n')

            // Content-Type and Content-Length are taken from the body object; a length of -1 means
            // unknown and is skipped.
            request.body?.let { body ->
                body.contentType()?.run {
                    log.append("Content-Type: ")
                        .append(this)
                        .append('\n')
                }
                if (body.contentLength() != -1L) {
                    log.append("Content-Length: ")
                        .append(body.contentLength())
                        .append('\n')
                }
            }
            with(request.headers) {
                // Content-Type and Content-Length headers are skipped (case-insensitively) because
                // they were already written from the body above.
                forEach { (name, value) ->
                    if (!name.lowercase(Locale.US).let {
                            it == "content-type" || it == "content-length" }) {
                        log.append(name)
                            .append(": ")
                            .append(value)
                            .append('\n')
                    }
                }
                val method = request.method
                // The body is examined only when REQUEST_BODY is also enabled; with no body or the
                // field disabled, only the END line is written.
                request.body?.takeIf { logFieldSet.contains(LogField.REQUEST_BODY) }?.let {
                    when {
                        hasEncodedBody(this) -> log.append("--> END ")
                            .append(method)
                            .append(" (encoded body omitted)\n")
                        // A one-shot body is not written into the buffer here, since it can be
                        // written only once.
                        it.isOneShot() -> log.append("--> END ")
                            .append(method)
                            .append(" (one shot body omitted)\n")
                        else -> {
                            val buffer = Buffer()
                            // the body is only written out unless its media type is known to be binary
                            val isPlain = if (isTextMediaType(it.contentType()) == false) {
                                false
                            } else {
                                it.writeTo(buffer)
                                isPrintable(buffer)
                            }
                            if (isPlain) {
                                // For example, a 150,000-byte body exceeds the 102,400-byte cap
                                // and is reported only by its size.
                                if (buffer.size > maxRequestBodyBytes) {
                                    log.append("--> END ")
                                        .append(method)
                                        .append(" (")
                                        .append(buffer.size)
                                        .append("-byte body omitted)\n")
                                } else {
                                    val charset = it.contentType()?.charset() ?: UTF8
                                    // Reading drains only the local copy in buffer, not the
                                    // request body itself.
                                    log.append(buffer.readString(buffer.size, charset))
                                        .append("\n--> END ")
                                        .append(method)
                                        .append(" (")
                                        .append(it.contentLength())
                                        .append("-byte body)\n")
                                }
                            } else {
                                // The body was never written on this path, so the reported length
                                // comes from contentLength() and can be -1 when unknown.
                                log.append("--> END ")
                                    .append(method)
                                    .append(" (binary ")
                                    .append(it.contentLength())
                                    .append("-byte body omitted)\n")
                            }
                        }
                    }
                } ?: log.append("--> END ")
                    .append(method)
                    .append('\n')
            }
        }

        // proceed with request

        val startNs = System.nanoTime()
        // On failure, the request part gathered so far is logged with the exception and the
        // exception is rethrown, so no response part is written.
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log.append("<-- HTTP FAILED: ").append(e).append("\n")
            logger(log.toString())
            throw e
        }

        // log response if enabled

        if (logFieldSet.contains(LogField.RESPONSE)) {
            // Elapsed time covers the whole proceed call, including any later interceptors.
            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
            log.append("<-- ")
                .append(response.code)
                .append(' ')
                .append(response.message)
                .append(' ')
                .append(response.request.url)
                .append(" (")
                .append(tookMs)
                .append("ms, ")

            with(response) {
                val responseBody = body
                // just buffering the whole body at once
                val source = responseBody?.let { logging ->
                    logging.source().apply {
                        // Requesting Long.MAX_VALUE buffers the entire body inside the source
                        // without consuming it, so the caller can still read it afterwards.
                        request(Long.MAX_VALUE)
                    }.buffer
                }
                // The reported size is the number of bytes buffered; a response with no body is
                // reported as an empty body.
                source?.let {
                    log.append(it.size)
                        .append("-byte body)\n")
                } ?: log.append("empty body)\n")

                // Unlike the request side, every response header is listed, including Content-Type
                // and Content-Length.
                headers.forEach { (name, value) ->
                    log.append(name)
                        .append(": ")
                        .append(value)
                        .append('\n')
                }
                // The body can be printed only when RESPONSE is enabled as well, since this whole
                // block depends on that field.
                if (responseBody != null && source != null && logFieldSet.contains(LogField.RESPONSE_BODY)) {
                    when {
                        hasEncodedBody(headers) -> log.append("<-- END HTTP (encoded body omitted)\n")
                        else -> {
                            // A known media type decides directly; only an unknown type is sniffed
                            // from the buffered prefix.
                            val isPlain = isTextMediaType(responseBody.contentType()) ?: isPrintable(source)
                            if (isPlain) {
                                // For example, a 20,000-byte response exceeds the 10,240-byte cap
                                // and is reported only by its size.
                                if (source.size > maxResponseBodyBytes) {
                                    log.append("<-- END HTTP (")
                                        .append(source.size)
                                        .append("-byte body omitted)\n")
                                } else {
                                    // The clone is read and drained instead of the shared buffer,
                                    // leaving the body bytes in place for the caller.
                                    val clonedSource = source.clone()
                                    val charset = responseBody.contentType()?.charset() ?: UTF8
                                    log.append(clonedSource.readString(clonedSource.size, charset))
                                        .append("\n<-- END HTTP (")
                                        .append(source.size)
                                        .append("-byte body)\n")
                                }
                            } else {
                                log.append("<-- END HTTP (binary ")
                                    .append(source.size)
                                    .append("-byte body omitted)\n")
                            }
                        }
                    }
                } else {
                    log.append("<-- END HTTP\n")
                }
            }
        }
        // Called exactly once for every exchange that reaches here, with an empty string when
        // neither REQUEST nor RESPONSE is enabled.
        logger(log.toString())
        return response
    }
}
