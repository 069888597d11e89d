/*
 * Gives each OkHttp call a LoggingEventListener with a sequential id starting at 1, its URL and
 * start time, and the tracing flag and logger as they are when the call is created.
 */
package com.garmin.health

import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.EventListener

object CallTraceFactory : EventListener.Factory {

    internal var tracing = false
    internal var logger: (String) -> Unit = {}

    internal val nextId = AtomicLong(0L + 1L)

    // Every call gets its own listener with a sequential id
    override fun create(call: Call): EventListener {
        val id = nextId.getAndIncrement()
        return LoggingEventListener(id, call.request().url, System.currentTimeMillis(), tracing, logger)
    }
}
