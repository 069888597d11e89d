/*
 * Extension functions that push log-field settings into every LoggingInterceptor among a client's
 * application interceptors. They keep call tracing on CallTraceFactory in step with the
 * HTTP_EVENTS field.
 */
package com.garmin.health

import okhttp3.OkHttpClient

/**
 * Applies the provided [LogField]s to all logging interceptors of this client.
 *
 * @param fields the [LogField]s to apply
 */
fun OkHttpClient.applyFields(fields: Set<LogField> = LoggingInterceptor.defaultFields) {
    // Only the interceptors list is searched, so LoggingInterceptors registered as network
    // interceptors are left unchanged.
    interceptors.filterIsInstance<LoggingInterceptor>().forEach { interceptor ->
        interceptor.setLogFields(fields)
    }

    val callTraceFactory = CallTraceFactory
    // The whole set is replaced, so tracing is switched on or off to match whether HTTP_EVENTS is
    // in it.
    callTraceFactory.tracing = LogField.HTTP_EVENTS in fields
}

/**
 * Disable a single [LogField] on all interceptors
 *
 * @param field the [LogField] to disable
 */
@Synchronized
fun OkHttpClient.applyField(field: LogField) {
    // Removes the field from each interceptor; removing HTTP_EVENTS also turns tracing off.
    interceptors.filterIsInstance<LoggingInterceptor>().forEach { interceptor ->
        interceptor.removeLogField(field)
    }

    if (field == LogField.HTTP_EVENTS) {
        val callTraceFactory = CallTraceFactory
        callTraceFactory.tracing = false
    }
}

/**
 * Enable a single [LogField] on all interceptors
 *
 * @param field the [LogField] to enable
 */
fun OkHttpClient.enableField(field: LogField) {
    interceptors.filterIsInstance<LoggingInterceptor>().forEach { interceptor ->
        interceptor.addLogField(field)
    }

    if (field == LogField.HTTP_EVENTS) {
        val callTraceFactory = CallTraceFactory
        callTraceFactory.tracing = true
    }
}
