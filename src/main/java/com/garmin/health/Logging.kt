/*
 * The SDK's named loggers. A Logger is an org.slf4j.Logger (it forwards every call to the backend
 * that LogRegistry hands out for its name) with the few shorthand calls the SDK's classes use on
 * top: value-first formatting, verbose, and Android-style d/w/e.
 */
package com.garmin.health

object Logging {

    @JvmStatic
    fun getLogger(name: String): Logger = LoggerFactory.getLogger(name)

    class Logger(private val backend: org.slf4j.Logger) : org.slf4j.Logger by backend {

        fun verbose(format: String, vararg args: Any?) = backend.trace(format, *args)

        fun log(message: String) = backend.debug(message)

        fun d(message: String) = backend.debug(message)

        fun w(message: String) = backend.warn(message)

        fun e(message: String, cause: Throwable?) = backend.error(message, cause)

        // The value comes first and fills the format's single {} placeholder.
        fun debugValue(value: Any?, format: String) = backend.debug(format, value)

        fun infoValue(value: Any?, format: String) = backend.info(format, value)

        fun warnValue(value: Any?, format: String) = backend.warn(format, value)

        fun errorWithCause(message: String, cause: Throwable?) = backend.error(message, cause)
    }

    object LoggerFactory {
        @JvmStatic
        fun getLogger(name: String): Logger = Logger(LogRegistry.getLogger(name))

        @JvmStatic
        fun create(name: String): Logger = getLogger(name)

        @JvmStatic
        fun forClass(type: Class<*>): Logger = getLogger(type.simpleName)
    }
}
