/*
 * Holds the logging settings: the output type and level fixed at construction, a list of file
 * loggers, and switches and limits for file and console output, rolling, compression and message
 * patterns. All settings except type and level start at the initial values shown, and every one
 * but maxFiles can be changed after construction.
 */
package com.garmin.health

import ch.qos.logback.classic.Level

/**
 * Set of controls for the logging functions, with [createDefault] providing a default construction.
 */
class LogConfig constructor(val logType:LogType, val logLevel:Level, val fileLoggers:ArrayList<LogFileInfo> = arrayListOf()) {
    /** The user-supplied file path for file based logging */
    var filePath:String? = null

    /** Indicates whether file writing has been enabled or disabled */
    var fileEnabled:Boolean = false

    /** Indicates whether console logging has been enabled or disabled */
    var consoleEnabled:Boolean = false

    /**
     * Indicates whether the rolling file logging mechanism should compress rolled files
     */
    var compressEnabled:Boolean = false

    /** The maximum number of files to store, before new files being cycled through */
    val maxFiles:Int = 5

    /** The number of backup log files kept when rolling */
    var backupCount:Int = 2

    /** The max size per file logging content can occupy before being rolled */
    var maxFileSize:String = "5MB"

    /** The format in which file logging content is stored */
    var filePattern:String = "%d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n"

    /**
     *  The format in which processed logger log messages are forwarded to the standard logcat.
     */
    var logcatPattern:String = "%d{MMM-dd;h:mm:ss.SSSaa} [%thread] %.-1level/%logger{50} - %msg%n"

    /**
     * createDefault picks only the type and level; the file and console switches stay false and
     * filePath stays null until a caller sets them.
     */
    companion object {
        /**
         * Returns a LogConfig instance with the minimal default options set
         */
        fun createDefault():LogConfig = LogConfig(LogType.LOG_TYPE_LOGCAT_AND_FILE, Level.DEBUG)
    }

    /**
     * Selects logcat, file, or both as the output target.
     */
    enum class LogType {
        LOG_TYPE_LOGCAT,
        LOG_TYPE_FILE,
        LOG_TYPE_LOGCAT_AND_FILE
    }
}
