/*
 * Logs messages at five numbered levels through a per-class wrapper. Each message goes to a
 * backend logger from LogFacade when one existed at construction, and to android.util.Log
 * otherwise, and can be mirrored to a shared secondary logger. The companion's initialize must run
 * first: it sets the shared minimum level, the strict-mode flag and the optional secondary and
 * sink loggers, prunes or renames files in the app's logs directory, and then starts LogFacade.
 * The companion also merges timestamped log streams into one chronological temporary file, using
 * the date that LOG_PATTERN writes at the start of each line.
 */
package com.garmin.health

import android.content.Context
import android.content.res.Configuration
import android.os.StrictMode
import android.util.Log
import ch.qos.logback.classic.Level
import com.garmin.health.internal.InitArgs
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The tag is the simple name of the given class, while the level threshold and mirroring targets
 * live in the companion, so every instance shares them.
 */
class ClassLogger(clazz: Class<*>) {
    private val configuration = Configuration()
    private val tag = clazz.simpleName
    /**
     * Fixed once at construction, so an instance created before initialize keeps a null backend
     * for its whole life and writes through android.util.Log with the thread name prefixed.
     */
    val backend: org.slf4j.Logger? = createBackend(tag)

    // Returns null when the root log framework has not been initialized yet
    private fun createBackend(name: String): org.slf4j.Logger? {
        val myPid = android.os.Process.myPid()
        if (!LogFacade.isEnabled()) {
            Log.w(
                "Acme Logger",
                String.format(
                    "Logger was initialized before root log framework was ready [Class=%s, Process=%d].",
                    name, myPid
                )
            )
            return null
        }
        return LogFacade.getLogger(name)
    }

    // Individual message type dispatchers
    fun debug(message: String, isSecondary: Boolean = false) {
        // Only in debug builds, each debug call is reported to StrictMode as a slow call, tagged
        // with the class name.
        if (strictModeEnabled) StrictMode.noteSlowCall("$tag $message")
        // Levels compare numerically: with minLogLevel at LEVEL_INFO (2), this LEVEL_DEBUG (1)
        // message is dropped, while warn (3) and error (4) still pass.
        if (minLogLevel <= LEVEL_DEBUG) {
            backend?.debug(message) ?: run {
                Log.d(
                    tag, message.withThreadName()
                )
            }
        }
        // Mirroring ignores the level filter, so with isSecondary true the message reaches
        // externalLogger even when it was dropped above; nothing happens when no secondary logger
        // was set up.
        if (isSecondary) externalLogger?.debug(message)
    }

    fun debug(message: String, exception: Throwable?, isSecondary: Boolean = false) {
        if (strictModeEnabled) StrictMode.noteSlowCall("$tag $message")
        if (minLogLevel <= LEVEL_DEBUG) {
            backend?.debug(message, exception) ?: Log.d(tag, message.withThreadName(), exception)
        }
        if (isSecondary) externalLogger?.debug(message, exception)
    }

    fun debug(message: String) = debug(message, false)

    fun warn(message: String, isSecondary: Boolean = false) {
        if (minLogLevel <= LEVEL_WARN) {
            backend?.warn(message) ?: Log.w(tag, message.withThreadName())
        }
        if (isSecondary) externalLogger?.warn(message)
    }

    fun warn(message: String, exception: Throwable?, isSecondary: Boolean = false) {
        if (minLogLevel <= LEVEL_WARN) {
            backend?.warn(message, exception) ?: Log.w(tag, message.withThreadName(), exception)
        }
        if (isSecondary) externalLogger?.warn(message, exception)
    }

    fun info(message: String, isSecondary: Boolean = false) {
        if (minLogLevel <= LEVEL_INFO) {
            backend?.info(message) ?: Log.i(tag, message.withThreadName())
        }
        if (isSecondary) externalLogger?.info(message)
    }

    fun error(message: String, isSecondary: Boolean = false) {
        if (minLogLevel <= LEVEL_ERROR) {
            backend?.error(message) ?: Log.e(tag, message.withThreadName())
        }
        if (isSecondary) externalLogger?.error(message)
    }

    fun error(message: String, exception: Throwable?, isSecondary: Boolean = false) {
        if (minLogLevel <= LEVEL_ERROR) {
            backend?.error(message, exception) ?: Log.e(tag, message.withThreadName(), exception)
        }
        if (isSecondary) externalLogger?.error(message, exception)
    }

    // Formatting dispatchers
    fun debug(format: String?, vararg formatArgs: Any?) = with(configuration.locale) {
        debug(
            String.format(
                this, format!!, *formatArgs
            ), false
        )
    }

    fun info(format: String?, vararg formatArgs: Any?) = with(configuration.locale) {
        info(
            String.format(
                this, format!!, *formatArgs
            ), false
        )
    }

    fun info(format: String?, vararg formatArgs: Any?, isSecondary: Boolean = false) =
        with(configuration.locale) {
            info(
                String.format(this, format!!, *formatArgs), isSecondary
            )
        }

    /**
     * isSecondary is passed by name because a trailing Boolean given positionally would be
     * collected into formatArgs.
     */
    fun warn(format: String?, vararg formatArgs: Any?) =
        warn(format, *formatArgs, isSecondary = false)

    fun warn(format: String?, vararg formatArgs: Any?, isSecondary: Boolean = false) =
        with(configuration.locale) {
            warn(
                String.format(this, format!!, *formatArgs), isSecondary
            )
        }

    fun error(format: String?, vararg formatArgs: Any?) = with(configuration.locale) {
        error(
            String.format(
                this, format!!, *formatArgs
            ), false
        )
    }

    fun error(format: String?, vararg formatArgs: Any?, isSecondary: Boolean = false) =
        with(configuration.locale) {
            error(
                String.format(this, format!!, *formatArgs), isSecondary
            )
        }

    /**
     * The exception comes before the varargs so it reaches the backend separately instead of being
     * consumed as a format argument.
     */
    fun error(
        format: String?,
        exception: Throwable?,
        vararg formatArgs: Any?,
        isSecondary: Boolean = false
    ) =
        with(configuration.locale) {
            error(
                String.format(this, format!!, *formatArgs), exception, isSecondary
            )
        }

    fun debug(format: String?, vararg formatArgs: Any?, isSecondary: Boolean = false) =
        with(configuration.locale) {
            debug(
                String.format(this, format!!, *formatArgs), isSecondary
            )
        }

    fun verbose(format: String?, vararg formatArgs: Any?) = with(configuration.locale) {
        verbose(
            String.format(
                this, format!!, *formatArgs
            ), false
        )
    }

    fun verbose(format: String?, vararg formatArgs: Any?, isSecondary: Boolean = false) =
        with(configuration.locale) {
            verbose(
                String.format(this, format!!, *formatArgs), isSecondary
            )
        }

    fun verbose(message: String, isSecondary: Boolean = false) {
        if (minLogLevel <= LEVEL_VERBOSE) {
            backend?.debug(message) ?: Log.v(tag, message.withThreadName())
        }
        if (isSecondary) externalLogger?.debug(message)
    }

    // Hands the unformatted message and its arguments to the backend, regardless of the level
    fun debugWithArgs(message: String, vararg formatArgs: Any?, isSecondary: Boolean = false) {
        // The backend gets the raw message and arguments, while the android.util.Log fallback logs
        // only the unformatted message.
        backend?.debug(message, *formatArgs) ?: Log.d(
            tag, message.withThreadName()
        )
        if (isSecondary) externalLogger?.debug(message, *formatArgs)
    }

    /**
     * Used only on the android.util.Log path, so a message logged from thread main becomes "[main]
     * message".
     */
    private fun String.withThreadName() =
        "[${Thread.currentThread().name}] $this"

    companion object FACTORY {
        private var strictModeEnabled = false
        /**
         * Target for messages sent with isSecondary, set only by initialize in the primary process
         * when sync file logging is requested.
         */
        private var externalLogger: org.slf4j.Logger? = null
        private var logSink: org.slf4j.Logger? = null

        /**
         * Shared by every instance and replaced by the SDK logging level during initialize; until
         * then it is LEVEL_VERBOSE (0), so all levels pass.
         */
        private var minLogLevel = LEVEL_VERBOSE

        @JvmStatic
        fun forClass(clazz: Class<*>): ClassLogger {
            return ClassLogger(
                clazz
            )
        }

        @JvmStatic
        fun getLogger(clazz: Class<*>): ClassLogger = forClass(clazz)

        const val LEVEL_VERBOSE = 0
        const val LEVEL_DEBUG = 1
        const val LEVEL_INFO = 2
        const val LEVEL_WARN = 3
        const val LEVEL_ERROR = 4

        const val INIT_LOGGER_TAG = "InitLogger"

        /**
         * 60,000 ms: when the primary process initializes, it deletes secondary log files older
         * than this.
         */
        const val SECONDARY_LOG_MAX_AGE_MS = 1000 * 60 // 1 minute

        @JvmStatic
        fun initialize(context: Context?, args: InitArgs, isPrimary: Boolean) {
            // Returning early once LogFacade is enabled means repeated calls leave companion state
            // and log files untouched.
            if (LogFacade.isEnabled()) return

            strictModeEnabled = InitArgs.isDebugBuild()
            val logType: LogConfig.LogType
            val local_level: Int

            // Forced file logging, internal builds and debug builds also write to file at level
            // 10000, while other builds log to logcat only, at gloggerLoggingLevel.
            if (args.isForceFileLogging || InitArgs.isInternalBuild() || InitArgs.isDebugBuild()) {
                logType = LogConfig.LogType.LOG_TYPE_LOGCAT_AND_FILE
                local_level = 10000
            } else {
                logType = LogConfig.LogType.LOG_TYPE_LOGCAT
                local_level = args.gloggerLoggingLevel
            }

            /* Convert the int level to the logging framework's level */
            val logLevel: Level = when (local_level) {
                Int.MIN_VALUE -> Level.ALL
                5000 -> Level.TRACE
                10000 -> Level.DEBUG
                20000 -> Level.INFO
                30000 -> Level.WARN
                40000 -> Level.ERROR
                Int.MAX_VALUE -> Level.OFF
                else -> Level.DEBUG
            }

            val appenders = arrayListOf<LogFileInfo>()

            val logConfig = LogConfig(
                logType,
                logLevel,
                appenders
            )

            logConfig.filePattern = LOG_PATTERN

            // This threshold filters calls made through ClassLogger and is independent of the
            // framework level chosen above.
            applyLogLevel(args.healthSdkLoggingLevel)

            if (args.isForceFileLogging) {
                logConfig.maxFileSize = "100MB"
            }

            // A null context throws here, and the logs directory is cleaned before initWithConfig
            // is called.
            val baseLogsDir = File(context!!.filesDir, "logs")
            if (baseLogsDir.exists() && baseLogsDir.isDirectory) {
                // In the primary process, every non-secondary file is deleted, and so is any
                // secondary file last modified more than a minute ago: one written 30 s ago
                // survives, but one from 90 s ago is removed. In a secondary process, each
                // secondary file whose name lacks closed is renamed to name-closed-<millis>, which
                // keeps it from being renamed again; other files stay.
                baseLogsDir.listFiles()?.forEach { file ->
                    val isSecondaryLog = file.name.contains("secondary", ignoreCase = true)
                    if (isSecondaryLog) {
                        if (isPrimary) {
                            // Check if the file is older than the maximum age
                            if (file.lastModified() < System.currentTimeMillis() - SECONDARY_LOG_MAX_AGE_MS) {
                                file.delete()
                            }
                        } else if (!file.name.contains(
                                "closed",
                                ignoreCase = true
                            )
                        ) {
                            // Mark secondary logs as closed by renaming them
                            val newName = "${file.name}-closed-${System.currentTimeMillis()}"
                            val newFile = File(baseLogsDir, newName)
                            file.renameTo(newFile)
                        }
                    } else if (isPrimary) {
                        // If this is the primary process, delete all other log files
                        file.delete()
                    }
                }
            }

            LogFacade.initWithConfig(context, logConfig)

            if (args.isForceFileLogging) {
                LogFacade.getLogger("Glogger Initialization")
                    .warn("Health SDK File Logging Enabled, Use With Caution in Production")
            }
            // Only the primary process gets a secondary logger, so isSecondary mirroring does
            // nothing in other processes.
            if (args.isSyncFileLogger && isPrimary) {
                externalLogger = LogFacade.getNamedLogger("SyncLogger")
            }
            if (args.isInitFileLogger) {
                logSink = LogFacade.getLoggerWithFlag(
                    INIT_LOGGER_TAG + if (isPrimary) "Primary" else "Secondary",
                    false
                )
            }
        }

        const val DATE_PATTERN = "MMM-dd;HH:mm:ss.SSS"
        const val LOG_PATTERN = "%d{MMM-dd;HH:mm:ss.SSS} [%thread] %.-1level/%logger{50} - %msg%n"
        /**
         * Matches the timestamp that LOG_PATTERN writes at line start: three word characters, a
         * dash, the day, a semicolon and the time to milliseconds.
         */
        private val DATE_REGEX = Regex("""^\w{3}-\d{2};\d{2}:\d{2}:\d{2}\.\d{3}""")
        fun getDateRegex(): Regex = DATE_REGEX
        private val DATE_FORMAT = SimpleDateFormat(DATE_PATTERN, Locale.US)
        fun getDateFormat(): SimpleDateFormat = DATE_FORMAT

        private fun applyLogLevel(loggingLevel: Int) {
            minLogLevel = loggingLevel
        }

        /**
         * Returns null when the string does not begin with a timestamp, while text that matches
         * the regex but has no valid month name still throws ParseException.
         */
        @Throws(ParseException::class)
        fun String.parseDate(): Date? =
            getDateRegex().find(this)?.let {
                getDateFormat().parse(it.value)
            }

        /**
         * Reads a line and, if it starts with a timestamp,
         * extracts the Date and returns it with the full entry.
         */
        @Throws(IOException::class, ParseException::class)
        private fun readTimestampedEntry(reader: LineReader): Pair<Date, String>? {
            // A missing line and a first line without a timestamp both return null, which
            // combineLogs treats as the end of that stream.
            val firstLine = reader.readLine() ?: return null
            val date = firstLine.parseDate() ?: return null

            // Start building the entry with the first line
            val entryBuilder = StringBuilder(firstLine)

            // Append any subsequent non-timestamped lines
            while (true) {
                if (reader.endOfStream) break
                // The next line is only peeked at: if it starts with a timestamp the loop stops so
                // that line begins the next entry, and otherwise it is read and joined onto this
                // entry after a line break.
                val next = reader.peekLine()
                val nextDate = next?.parseDate()
                if (nextDate != null) {
                    // next line starts a new entry
                    break
                }
                // Otherwise it's part of this log entry
                val continuation = reader.readLine() ?: break
                entryBuilder.append('\n').append(continuation)
            }

            return date to entryBuilder.toString()
        }

        @Throws(IOException::class, ParseException::class)
        fun combineLogs(input1: InputStream, input2: InputStream): InputStream {
            val reader1 = input1.toBufferedTextReader()
            val reader2 = input2.toBufferedTextReader()

            val combinedFile = File.createTempFile("combinedlog-", ".log")
            combinedFile.outputStream().use { ops ->
                ops.bufferedWriter().use { writer ->
                    var nextEntry1 = readTimestampedEntry(reader1)
                    var nextEntry2 = readTimestampedEntry(reader2)

                    // Interleave entries in chronological order
                    while (nextEntry1 != null || nextEntry2 != null) {
                        when {
                            nextEntry1 != null && nextEntry2 != null -> {
                                // Ties go to the first stream, so of two entries with equal
                                // timestamps the one from input1 is written first.
                                if (nextEntry1.first <= nextEntry2.first) {
                                    writer.write(nextEntry1.second)
                                    writer.newLine()
                                    nextEntry1 = readTimestampedEntry(reader1)
                                } else {
                                    writer.write(nextEntry2.second)
                                    writer.newLine()
                                    nextEntry2 = readTimestampedEntry(reader2)
                                }
                            }

                            nextEntry1 != null -> {
                                writer.write(nextEntry1.second)
                                writer.newLine()
                                nextEntry1 = readTimestampedEntry(reader1)
                            }

                            nextEntry2 != null -> {
                                writer.write(nextEntry2.second)
                                writer.newLine()
                                nextEntry2 = readTimestampedEntry(reader2)
                            }
                        }
                    }
                    writer.flush()
                }
            }

            return combinedFile.inputStream()
        }

        @Throws(IOException::class, ParseException::class)
        fun combineLogStreams(inputs: List<InputStream>): InputStream =
            inputs.reduce { acc, nextInput -> combineLogs(acc, nextInput) }
    }

    fun warn(message: String) = warn(message, false)
    fun error(message: String) = error(message, false)
    /**
     * Returns null and logs nothing unless initialize created a sink with init file logging
     * enabled.
     */
    fun logToSink(log: String) = logSink?.warn(log)

    fun warn(message: String, exception: Throwable?) = warn(message, exception, false)
    fun error(message: String, exception: Throwable?) = error(message, exception, false)

    // The forms that callers use under other names
    fun debugFlagged(message: String, isSecondary: Boolean) = debug(message, isSecondary)
    fun debugFormat(format: String?, vararg formatArgs: Any?) = debug(format, *formatArgs)
    fun debugFormatFlagged(format: String?, formatArgs: Array<Any?>, isSecondary: Boolean) =
        debug(format, *formatArgs, isSecondary = isSecondary)
    fun logFormatted(format: String?, vararg formatArgs: Any?) = info(format, *formatArgs)
    fun warnFormat(format: String?, vararg formatArgs: Any?) = warn(format, *formatArgs)
    fun errorFormat(format: String?, vararg formatArgs: Any?) = error(format, *formatArgs)
    fun errorFormatted(format: String?, vararg formatArgs: Any?) = error(format, *formatArgs)
    fun errorWithCause(message: String, exception: Throwable?) = error(message, exception)
    fun log(message: String, exception: Throwable?) = error(message, exception)
    fun log(format: String?, vararg formatArgs: Any?) = debug(format, *formatArgs)

    enum class BuildType constructor(private val buildTypeString: String, val logLevel: Int) {
        DEBUG("debug", LEVEL_VERBOSE),
        RELEASE("release", LEVEL_INFO);

        companion object {
            /**
             * The match ignores case, and null or unknown values fall back to DEBUG: "Release"
             * gives RELEASE with LEVEL_INFO, while "beta" gives DEBUG.
             */
            fun valueOfBuildType(value: String?): BuildType {
                var retVal = DEBUG
                for (buildType in values()) {
                    if (buildType.buildTypeString.equals(value, ignoreCase = true)) {
                        retVal = buildType
                        break
                    }
                }
                return retVal
            }
        }
    }
}
