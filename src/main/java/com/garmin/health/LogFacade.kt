/*
 * Exposes the logging framework as static calls, mostly by forwarding to LogManager. The only
 * state it keeps itself is the enabled flag, which only setEnabled and initWithConfig change. A
 * caller normally runs initWithContext or initWithConfig once, which also sets the flag, and then
 * asks for loggers by name. The logger lookups are reached in two ways: by name alone, or by
 * building a LoggerEntry of name and file path and passing it to LogManager.obtainLogger.
 */
package com.garmin.health

import android.content.Context
import ch.qos.logback.classic.Level

/**
 * This class is used to manage Logging Framework APIs.
 *
 * Internally, this class interacts with [com.garmin.health.LogManager] class, which is
 * responsible for initializing and returning Logger and LogConfig objects.
 *
 * @see LogConfig
 *
 * @property isEnabled Indicates whether the Logging Framework is enabled or not.
 * @property config [LogConfig] object used by the Logging Framework.
 */
object LogFacade {

    /**
     * Indicates if Logging Framework is enabled or not.
     */
    private var isEnabled: Boolean = false

    /**
     * Enable the Logging Framework with the provided [value] flag.
     *
     * @param value Boolean value to enable or disable the Logging Framework.
     */
    @JvmStatic
    fun setEnabled(value: Boolean) {
        // Changes only the local flag that isEnabled() reports. Unlike initWithConfig, it makes no
        // call to LogManager, so the current configuration stays in place.
        isEnabled = value
    }

    /**
     * [LogConfig] object used by the Logging Framework.
     *
     * @return [LogConfig] configuration used by the Logging Framework.
     */
    @JvmStatic
    val config: LogConfig
        get() = LogManager.config

    /**
     * Check the Logging Framework status.
     *
     * @return true if Logging Framework is enabled. False otherwise.
     */
    @JvmStatic
    fun isEnabled(): Boolean {
        // Reports the local flag, not any state held by LogManager.
        return isEnabled
    }

    /**
     * Does nothing.
     */
    @JvmStatic
    fun init() {
        // Do nothing.
    }

    /**
     * Initialize Logging Framework with the default [LogConfig] values and enabling it.
     */
    @JvmStatic
    fun initWithContext(appContext: Context) {
        // Same as initWithConfig with LogConfig.createDefault(), so the flag is also turned on.
        initWithConfig(appContext, LogConfig.createDefault())
    }

    /**
     * Enable and apply the [LogConfig] configuration to the Logging Framework.
     *
     * @param appContext - Application Context required when you want to write the logs into a file
     * @param config [LogConfig] to be used.
     */
    @JvmStatic
    fun initWithConfig(appContext: Context, config: LogConfig) {
        // The flag is set before LogManager.initialize runs. If initialize throws, isEnabled()
        // still returns true.
        isEnabled = true
        LogManager.init(appContext, config)
    }

    /**
     * Return a Logger instance with the given [name].
     *
     * @param name TAG associated with the logger.
     * @return Logger instance associated with the given [name].
     */
    @JvmStatic
    fun getLogger(name: String): org.slf4j.Logger {
        // Looks the logger up by name alone, unlike the getNamedLogger family, which builds a
        // LoggerEntry.
        return LogManager.resolveLogger(name)
    }

    /**
     * Get the current status of the Logger that matches the given [name].
     *
     * @param name TAG associated with the logger to search.
     * @return true if Logger is enabled. False otherwise.
     */
    @JvmStatic
    fun isLoggerEnabled(name: String): Boolean {
        // The answer comes from LogManager per name and does not depend on the facade-wide flag.
        return LogManager.hasLogger(name)
    }

    /**
     * Remove logger and configuration with associated with the given [name].
     *
     * @param name TAG associated with the logger to remove.
     */
    @JvmStatic
    fun clearLogger(name: String) {
        // Forwards to LogManager.clearLogger with deleteFiles left at its default, false; no value
        // argument.
        LogManager.clearLogger(name)
    }

    /**
     * Set Logger enabled status with the provided [name] and [value].
     *
     * @param name TAG associated with the logger to enable/disable.
     * @param value Boolean value to enable or disable.
     */
    @JvmStatic
    fun setLoggerEnabled(name:String, value:Boolean) {
        // Disabling turns the logger off; enabling gives it back its parent's level, or the root
        // logger the configured one. Its appenders and files stay.
        val logger = LogManager.resolveLogger(name)
        logger.level = if (!value) Level.OFF else if (logger.name == org.slf4j.Logger.ROOT_LOGGER_NAME) LogManager.config.logLevel else null
    }

    /**
     * Return the default [LogConfig].
     *
     * @return default [LogConfig].
     */
    @JvmStatic
    fun getDefaultConfig(): LogConfig {
        // Builds the default through the same call that initWithContext uses, so both start from
        // the same values.
        return LogConfig.createDefault()
    }

    /**
     * Return a Logger instance with the given [name] and no file path.
     *
     * @param name tag of the Logger
     * @return named Logger instance.
     */
    @JvmStatic
    fun getNamedLogger(name: String): org.slf4j.Logger {
        // Builds the entry with an empty file path and relies on the single-argument obtainLogger
        // overload.
        return LogManager.attachLogger(LogFileInfo(name, ""))
    }

    /**
     * Return a named Logger instance with the given [name] and [filePath].
     *
     * @param name tag of the Logger
     * @param filePath Logger file location
     * @return named Logger instance.
     */
    @JvmStatic
    fun getFileLogger(name: String, filePath:String): org.slf4j.Logger {
        // Differs from getNamedLogger only in the file path stored in the LoggerEntry.
        return LogManager.attachLogger(LogFileInfo(name, filePath))
    }

    /**
     * Return a Logger instance with the given [name] and [value].
     *
     * @param name tag of the Logger
     * @param value Boolean value to the Logger being returned
     * @return named Logger instance.
     */
    @JvmStatic
    fun getLoggerWithFlag(name: String, value: Boolean): org.slf4j.Logger {
        // Calls the three-argument overload with false fixed as the second argument and the
        // caller's value as the third.
        return LogManager.attachLogger(LogFileInfo(name, ""), false, value)
    }

    /**
     * Return a Logger instance configured with the given [name], [filePath] and [value].
     *
     * @param name tag of the Logger
     * @param filePath Logger file location
     * @param value Boolean value to the Logger being returned
     * @return named Logger instance.
     */
    @JvmStatic
    fun getFileLoggerWithFlag(name: String, filePath: String, value: Boolean): org.slf4j.Logger {
        // Same call as getLoggerWithFlag, but with the caller's file path in the entry.
        return LogManager.attachLogger(LogFileInfo(name, filePath), false, value)
    }

    /**
     * Return the root Logger instance.
     *
     * @return Root logger
     */
    @JvmStatic
    fun getRootLogger(): org.slf4j.Logger {
        // Equivalent to getLogger("ROOT"), so a logger registered under that name is the one
        // returned.
        return LogManager.resolveLogger("ROOT")
    }
}
