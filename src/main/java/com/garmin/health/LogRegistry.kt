/*
 * Process-wide logging hooks. getLogger prefers the installed factory and falls back to a6.c.d
 * when no factory is set or it returns null; the log sink is only stored and handed back.
 */
package com.garmin.health

internal object LogRegistry {
    private var loggerFactory: ((String) -> org.slf4j.Logger?)? = null
    private var logSink : ((String) -> Unit)? = null

    @JvmStatic
    fun getLogger(name: String): org.slf4j.Logger {
        return loggerFactory?.invoke(name) ?: org.slf4j.LoggerFactory.getLogger(name)
    }

    fun setLoggerFactory(loggerFactory: (String) -> org.slf4j.Logger?) {
        this.loggerFactory = loggerFactory
    }

    fun getLogSink(): ((String) -> Unit)? {
        return logSink
    }

    fun setLogSink(logSink: ((String) -> Unit)?) {
        this.logSink = logSink
    }
}
