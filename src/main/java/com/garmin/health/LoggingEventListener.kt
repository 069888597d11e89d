/*
 * Implements an OkHttp EventListener that turns each stage of one HTTP call into a log line tagged
 * with the call id and the time since the start timestamp. Every callback goes through the private
 * log helper. That helper always updates the last event time, but it writes to the logger and the
 * running event list only when logging is enabled. When the call ends or fails, logSummary emits
 * one more line with the URL, the total elapsed time and the event names gathered so far.
 */
package com.garmin.health

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale

/**
 * Records Okhttp call activity and logs its progress if enabled.
 */
internal class LoggingEventListener(
    val callId: Long, val url: HttpUrl, val startTimeNanos: Long, val enabled: Boolean,
    val logger: (String) -> Unit
) : EventListener() {

    /**
     * Gathers one line per event, holding only the event name and its elapsed time, so that
     * logSummary can print the whole event timeline in a single message.
     */
    private val log = StringBuilder()
    /**
     * Starts at the start timestamp and moves with every event, even when logging is disabled, so
     * the summary measures up to the last recorded event.
     */
    private var lastEventTime = startTimeNanos

    /**
     * Reads the clock once and uses that value both as the new lastEventTime and as the base for
     * elapsed. For example, callId 7, an elapsed of 42 and a dnsStart event with params "host" log
     * "#7 [  42 ms] dnsStart: host".
     */
    private fun log(eventName: String, params: String = "") {
        val milliseconds = System.currentTimeMillis()
        lastEventTime = milliseconds
        if (enabled) {
            val elapsed = milliseconds - startTimeNanos
            // When params is empty the message is the bare event name, with no trailing colon.
            val message = if (params.isNotEmpty()) "$eventName: $params" else eventName
            logger.invoke(String.format(Locale.ENGLISH, "#$callId [%4d ms] %s", elapsed, message))
            // The summary buffer drops params and keeps only the padded elapsed value and the
            // event name, which keeps the summary line short.
            log.append(String.format(Locale.ENGLISH, "\n%5d ms - $eventName", elapsed))
        }
    }

    /**
     * Only callEnd and callFailed call this, and each calls it right after logging its own event,
     * so the summary includes that final entry.
     */
    private fun logSummary() {
        if (enabled) {
            // Uses the stored time of the last event rather than reading the clock again, so the
            // total matches the last line in the timeline.
            val elapsed = lastEventTime - startTimeNanos
            logger.invoke("#$callId elapsed time: $elapsed ms - $url $log")
        }
    }

    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        log("cacheConditionalHit", "$cachedResponse")
    }

    override fun cacheHit(call: Call, response: Response) {
        log("cacheHit", "$response")
    }

    override fun cacheMiss(call: Call) {
        log("cacheMiss")
    }

    override fun callEnd(call: Call) {
        log("callEnd")
        // Logging first matters here, because it records callEnd in the buffer and in
        // lastEventTime before the summary reads them.
        logSummary()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        log("callFailed", "$ioe")
        logSummary()
    }

    override fun callStart(call: Call) {
        log("callStart", call.request().toString())
    }

    override fun canceled(call: Call) {
        log("canceled")
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        log("connectEnd", "$protocol")
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        log("connectFailed", "$protocol $ioe")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        log("connectStart", "$inetSocketAddress $proxy")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        log("connectionAcquired", "$connection")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        log("connectionReleased")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // Any address whose hostAddress is null is shown as an empty entry in the comma-separated
        // list.
        log("dnsEnd", "$domainName -> ${inetAddressList.joinToString { it.hostAddress ?: "" }}")
    }

    override fun dnsStart(call: Call, domainName: String) {
        log("dnsStart", domainName)
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        log("proxySelectEnd", "$proxies")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        log("proxySelectStart", "$url")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        log("requestBodyEnd", "byteCount=$byteCount")
    }

    override fun requestBodyStart(call: Call) {
        log("requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        log("requestFailed", "$ioe")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        log("requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        log("requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        log("responseBodyEnd", "byteCount=$byteCount")
    }

    override fun responseBodyStart(call: Call) {
        log("responseBodyStart")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        log("responseFailed", "$ioe")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        log("responseHeadersEnd", "$response")
    }

    override fun responseHeadersStart(call: Call) {
        log("responseHeadersStart")
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        log("satisfactionFailure", "$response")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        log("secureConnectEnd", "$handshake")
    }

    override fun secureConnectStart(call: Call) {
        log("secureConnectStart")
    }
}
