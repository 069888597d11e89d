/*
 * Process-wide logging hooks. getLogger prefers the installed factory and falls back to a6.c.d
 * when no factory is set or it returns null; the log sink is only stored and handed back.
 */
package com.garmin.health

internal object LogRegistry {
    private var loggerFactory: ((String) -> a6.b?)? = null
    private var logSink : ((String) -> Unit)? = null

    @JvmStatic
    fun getLogger(name: String): a6.b {
        return loggerFactory?.invoke(name) ?: a6.c.d(name) as a6.b
    }

    fun setLoggerFactory(loggerFactory: (String) -> a6.b?) {
        this.loggerFactory = loggerFactory
    }

    fun getLogSink(): ((String) -> Unit)? {
        return logSink
    }

    fun setLogSink(logSink: ((String) -> Unit)?) {
        this.logSink = logSink
    }
}
