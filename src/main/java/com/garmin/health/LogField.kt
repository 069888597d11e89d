/*
 * The parts of an HTTP exchange that LoggingInterceptor can write, plus HTTP_EVENTS, which turns on
 * call tracing in CallTraceFactory.
 */
package com.garmin.health

enum class LogField {
    REQUEST,
    REQUEST_BODY,
    RESPONSE,
    RESPONSE_BODY,
    HTTP_EVENTS
}
