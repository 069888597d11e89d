/*
 * Configures Logback behind SLF4J for an Android app, sending log events to Logcat and to
 * size-rolled files. init must run first: it stores the app files directory and the LogConfig,
 * waits for SLF4J to expose a Logback LoggerContext, then attaches appenders to the root logger
 * and re-attaches every file logger already listed in config.fileLoggers. Later, the attachLogger
 * overloads, resolveLogger and clearLogger add or remove per-name file appenders, which are found
 * by the appender name "file:<name>", and keep config.fileLoggers in step. Names shaped like
 * parent#child share their parent's file name, because baseName drops everything from the first
 * '#'.
 */
package com.garmin.health

import android.content.Context
import android.util.Log
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.android.LogcatAppender
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.util.FileSize
import com.garmin.health.LogConfig.LogType
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory

/**
 * Holds no instance state; everything lives in the companion, so all callers share one
 * configuration and one Logback context.
 */
internal class LogManager {

    companion object {

        const val LOGS_DIR = "logs"
        /**
         * Set by init and read by logDirectory; reading it before init throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var filesDir: String
        /**
         * Assigned only in init, and read by every other method here, so init must run before any
         * of them.
         */
        lateinit var config: LogConfig
            private set
        /**
         * attachLogger synchronizes on this object while it adds to or removes from
         * config.fileLoggers.
         */
        private val lock = byteArrayOf(0)

        /**
         * Init file logging.
         * @param appContext The android application context
         * @param loggerConfig Logger configuration
         */
        fun init(appContext: Context, loggerConfig: LogConfig) {
            filesDir = appContext.filesDir.absolutePath
            config = loggerConfig

            // Delete any existing log files
            if (config.consoleEnabled) {
                // This is filesDir/logs, the same default directory that logDirectory falls back
                // to, so its earlier files are removed before any new appender opens a file there.
                val logDir = File(appContext.filesDir, LOGS_DIR)
                if (logDir.exists() && logDir.isDirectory) {
                    logDir.deleteRecursively()
                }
            }

            // Holding the LoggerFactory class monitor stops two init calls from configuring the
            // context at the same time.
            synchronized(LoggerFactory::class.java) {
                // The wait is bounded by config.backupCount polls of 100 ms; with a backupCount of
                // 5 the loop sleeps at most 5 times, about 500 ms, and a value of zero or less
                // skips the wait.
                var tries = config.backupCount
                // Wait until the logging framework provides its LoggerContext
                runBlocking {
                    // runBlocking blocks the calling thread for the whole wait, so a call from the
                    // main thread stalls it.
                    while (LoggerFactory.getILoggerFactory() !is LoggerContext && tries-- > 0) {
                        delay(100)
                    }
                }
                try {
                    // If the factory still is not a LoggerContext after the wait, this cast throws
                    // ClassCastException, which is caught below, and no appenders are attached.
                    val context = LoggerFactory.getILoggerFactory() as LoggerContext
                    context.reset()
                    attachAppenders(context)
                } catch (e: IllegalStateException) {
                    // Failures are reported through android.util.Log directly, because Logback may
                    // not be usable at this point.
                    Log.e("Glogger", "Failed to initialize logging framework")
                } catch (e: ClassCastException) {
                    Log.e("Glogger", "Failed to get LoggerContext during initialization")
                }
            }
        }

        /**
         * Does nothing for a name Logback has never created. Otherwise it stops and detaches the
         * logger's own file appender, drops its config entry, clears all parent#child loggers of a
         * parent name, and can delete the current file and the rolled files.
         */
        fun clearLogger(name: String, deleteFiles: Boolean = false) {
            if (hasLogger(name)) {
                val logger = LoggerFactory.getLogger(name) as Logger
                var filename: String? = null
                // Only a RollingFileAppender named file:<name> is handled; a logger without one
                // keeps filename null, so none of its files are deleted.
                when (val appender = logger.getAppender("file:$name")) {
                    is RollingFileAppender<*> -> {
                        appender.stop()
                        logger.detachAppender("file:$name")
                        filename = appender.file

                        synchronized(lock) {
                            // The entry uses the directory part of the file path with no trailing
                            // slash: /d/gh.log gives /d.
                            config.fileLoggers.remove(
                                LogFileInfo(
                                    name,
                                    filename.substring(0, filename.lastIndexOf("/"))
                                )
                            )
                        }
                    }
                }

                // Clear and stop any children loggers
                if (!name.contains("#")) {
                    // Children are cleared with deleteFiles false, so their files stay. Child
                    // names contain '#' and skip this loop, so the recursion goes only one level
                    // deep.
                    for (l in (LoggerFactory.getILoggerFactory() as LoggerContext).loggerList) {
                        if (l.name.startsWith("$name#")) {
                            clearLogger(
                                l.name
                            )
                        }
                    }
                }

                if (deleteFiles && filename != null) {
                    val file = File(filename)
                    if (file.exists()) {
                        file.delete()
                    }
                    // Rolled files are checked for indexes 1 through config.maxFiles, both with
                    // and without .gz: for /d/gh.log and maxFiles 2 it tries /d/gh1, /d/gh1.gz,
                    // /d/gh2 and /d/gh2.gz.
                    for (idx in 1..config.maxFiles) {
                        val _filename = filename.substring(0, filename.lastIndexOf(".")) + idx
                        val f = File(_filename)
                        if (f.exists()) {
                            f.delete()
                        }
                        val zipName = filename.substring(0, filename.lastIndexOf(".")) + idx + ".gz"
                        val zip = File(zipName)
                        if (zip.exists()) {
                            zip.delete()
                        }
                    }
                }
            }
        }

        /**
         * Returns a started Logcat appender that formats messages with config.logcatPattern and
         * uses the logger name, shortened by %logger{32}, as the Logcat tag. Each call builds a
         * new appender.
         */
        private fun buildLogcatAppender(context: LoggerContext): LogcatAppender {
            val logcatEncoder = PatternLayoutEncoder()
            logcatEncoder.context = context
            logcatEncoder.pattern = config.logcatPattern
            logcatEncoder.start()

            val loggerNameEncoder = PatternLayoutEncoder()
            loggerNameEncoder.context = context
            loggerNameEncoder.pattern = "%logger{32}"
            loggerNameEncoder.start()

            val logcatAppender = LogcatAppender()
            logcatAppender.encoder = null
            logcatAppender.tagEncoder = null
            logcatAppender.context = context
            logcatAppender.encoder = logcatEncoder
            logcatAppender.tagEncoder = loggerNameEncoder
            logcatAppender.name = "logcat"
            logcatAppender.start()

            return logcatAppender
        }

        /**
         * Attach the appenders based on configuration
         * @param context LoggerContext from factory
         */
        private fun attachAppenders(context: LoggerContext) {
            // LOG_TYPE_LOGCAT and LOG_TYPE_LOGCAT_AND_FILE get a Logcat appender; every other type
            // gets none.
            val logcatAppender = when (config.logType) {
                LogType.LOG_TYPE_LOGCAT_AND_FILE -> {
                    buildLogcatAppender(context)
                }
                LogType.LOG_TYPE_LOGCAT -> {
                    buildLogcatAppender(context)
                }
                else -> {
                    null
                }
            }

            // The default file appender is named file:gh and writes gh.log. The empty path makes
            // logDirectory use config.filePath or filesDir/logs.
            val fileAppender = when (config.logType) {
                LogType.LOG_TYPE_LOGCAT_AND_FILE,
                LogType.LOG_TYPE_FILE -> {
                    createFileAppender(context, "gh", "")
                }
                else -> {
                    null
                }
            }

            val root = context.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)
            // Loggers with no level of their own inherit this level from root.
            root.level = config.logLevel

            if (logcatAppender != null) {
                root.addAppender(logcatAppender)
            }

            if (fileAppender != null) {
                root.addAppender(fileAppender)
            }

            // In the case where we have multiple persistent loggers (more than just gh), attach those
            config.fileLoggers.forEach { attachLogger(it, persist = true) }
        }

        /**
         * Provide the logger with a logcat appender
         * @param name Logger name
         * @param additive Whether logged information is passed to a logger's parent or not
         * @return Underlying logger object
         */
        fun attachLogger(name: String, additive: Boolean = true): Logger {
            // For a parent#child name, resolveLogger may first give the logger a file appender in
            // the parent's directory, so the result can log to both that file and Logcat. Calling
            // this again for the same name builds and adds another Logcat appender.
            val logger = resolveLogger(name)

            val context = LoggerFactory.getILoggerFactory() as LoggerContext
            val logcatAppender = buildLogcatAppender(context)
            logger.addAppender(logcatAppender)
            // When additive is true, events also reach parent and root appenders, so a root Logcat
            // appender prints them as well.
            logger.isAdditive = additive

            return logger
        }

        /**
         * Provide the logger with a file appender at an optionally specified log directory
         * @param logger LogFileInfo object
         * @param persist Whether the association is already persisted in the config
         * @param additive Whether logged information is passed to a logger's parent or not
         * @return Underlying logger object
         */
        fun attachLogger(logger: LogFileInfo, persist: Boolean = false, additive: Boolean = true): Logger {
            // Sanity check the file path
            logger.filePath = logDirectory(logger.filePath)

            // An existing logger whose file appender already writes the requested file is returned
            // unchanged. One that writes somewhere else loses that appender and its config entry
            // before a new appender is built.
            if (hasLogger(logger.name)) {
                val l = LoggerFactory.getLogger(logger.name) as Logger
                // Get the existing logger and stop the current file
                when (val appender = l.getAppender("file:" + logger.name)) {
                    is RollingFileAppender<*> -> {
                        // If the file hasn't changed, leave the logger alone
                        if (appender.file == logger.filePath + baseName(logger.name).lowercase() + ".log") {
                            return l
                        }

                        // Re-attach
                        l.info("File for logger " + logger.name + " moved to " + logger.filePath + baseName(logger.name).lowercase() + ".log")
                        // The appender is detached before it is stopped, so no new event is routed
                        // to it while it shuts down.
                        l.detachAppender(appender)
                        appender.stop()
                        val filename = appender.file
                        val entry =
                            LogFileInfo(logger.name, filename.substring(0, filename.lastIndexOf("/")))
                        synchronized(lock) {
                            config.fileLoggers.remove(entry)
                        }
                    }
                }
            }

            // Kotlin's or evaluates both sides. A persist value of true forces a new appender even
            // for a listed entry, which is how init re-attaches the entries it already holds.
            if (!config.fileLoggers.contains(logger) or persist) {
                // We don't have a file logger under this logger name, so provide one
                val l = LoggerFactory.getLogger(logger.name) as Logger

                val context = LoggerFactory.getILoggerFactory() as LoggerContext
                val fileAppender = createFileAppender(
                    context, logger.name,
                    logger.filePath
                )

                l.isAdditive = additive

                // Persisted entries already come from config.fileLoggers, so they are not added a
                // second time.
                if (!persist) {
                    synchronized(lock) { config.fileLoggers.add(logger) }
                }

                l.addAppender(fileAppender)

                return l
            }

            // Reached only when the entry is already listed and persist is false: additivity is
            // updated and no appender is added.
            val l = LoggerFactory.getLogger(logger.name) as Logger
            l.isAdditive = additive
            return l
        }

        /**
         * Sanity checks the logging path and adds a missing trailing slash
         * @param path The provided path
         * @return The sanity checked path
         */
        private fun logDirectory(path: String) =
            if (path.isNotEmpty()) {
                // Examples: "/d/x" becomes "/d/x/"; "" with config.filePath "/a" becomes "/a/"; ""
                // with no filePath becomes filesDir + "/logs/".
                if (path.endsWith("/")) {
                    path
                } else {
                    "$path/"
                }
            } else if (config.filePath != null) {
                config.filePath + "/"
            } else {
                "$filesDir/$LOGS_DIR/"
            }

        /**
         * Builds and starts a RollingFileAppender named file:<name> that writes
         * <dir><baseName>.log and rolls over by size into numbered archives.
         */
        private fun createFileAppender(
            context: LoggerContext,
            name: String,
            path: String
        ): RollingFileAppender<ILoggingEvent> {
            // Child names share their parent's file name: "Sync#2" and "Sync" both write sync.log.
            val fileName = baseName(name)
            val rootFileAppender = RollingFileAppender<ILoggingEvent>()

            rootFileAppender.context = context
            rootFileAppender.isAppend = true
            val logDirectory = logDirectory(path)
            val pathname = logDirectory + fileName.lowercase() + ".log"
            val f = File(pathname)
            val currentLogName = f.length().toString()
            resolveLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).debug(currentLogName)
            rootFileAppender.file = pathname
            rootFileAppender.name =
                "file:$name"

            // Logback Encoder
            val logFileEncoder = PatternLayoutEncoder()
            logFileEncoder.context = context
            logFileEncoder.pattern = config.filePattern
            logFileEncoder.start()

            rootFileAppender.encoder = logFileEncoder

            // Logback size-based trigger
            val timerBasedTriggeringPolicy = SizeBasedTriggeringPolicy<ILoggingEvent>()
            // FileSize.valueOf parses strings such as "5MB" or "500KB" and throws
            // IllegalArgumentException on text it cannot parse.
            timerBasedTriggeringPolicy.setMaxFileSize(FileSize.valueOf(config.maxFileSize))
            timerBasedTriggeringPolicy.context = context
            timerBasedTriggeringPolicy.start()

            // Logback Archiver
            val archiver = FixedWindowRollingPolicy()
            archiver.context = context
            // setParent links the rolling policy to this appender, so the policy can read the
            // active file name it renames on rollover.
            archiver.setParent(rootFileAppender)
            if (config.compressEnabled) {
                // For directory /d/ and name gh, the archives are /d/gh1.gz to /d/ghN.gz when
                // compressEnabled is set, and /d/gh1 to /d/ghN otherwise. Logback compresses rolled
                // files when the pattern ends in .gz.
                archiver.fileNamePattern = logDirectory + fileName + "%i.gz"
            } else {
                archiver.fileNamePattern = logDirectory + fileName + "%i"
            }

            archiver.minIndex = 1
            archiver.maxIndex = config.maxFiles

            archiver.start()

            // Logback attach size-based triggering
            rootFileAppender.triggeringPolicy = timerBasedTriggeringPolicy

            // Logback attach size capped rolling archiving
            rootFileAppender.rollingPolicy = archiver
            // Both policies are started and set before the appender starts, because
            // RollingFileAppender.start() refuses to run without a triggering policy.
            rootFileAppender.start()
            return rootFileAppender
        }

        /**
         * Returns the lowercased text before the first '#': "Sync#Device1" gives "sync" and "GH"
         * gives "gh".
         */
        fun baseName(fileName: String): String {
            return if (fileName.contains("#")) {
                fileName.substring(0, fileName.indexOf("#")).lowercase()
            } else {
                fileName.lowercase()
            }
        }

        /**
         * For a parent#child name whose parent exists and has a file appender, makes sure the
         * child has its own file appender in the parent's directory. Names without '#', parents
         * never created, and parents without a file appender get the plain logger.
         */
        fun resolveLogger(name: String): Logger {
            if (name.contains("#")) {
                val parentName = name.substring(0, name.indexOf("#"))
                if (hasLogger(parentName)) {
                    val parent = LoggerFactory.getLogger(parentName) as Logger
                    val parentAppender: Appender<*>? = parent.getAppender("file:$parentName")
                    val hasFileAppender =
                        parentAppender != null && parentAppender is RollingFileAppender<*>
                    if (hasLogger(name)) {
                        val l = LoggerFactory.getLogger(name) as Logger

                        val appender = l.getAppender("file:$name")

                        // A child that already has its own file appender is returned unchanged.
                        if (appender != null && appender is RollingFileAppender<*>) {
                            return l
                        } else if (hasFileAppender) {
                            // The child's directory comes from the parent's file path: /d/sync.log
                            // gives /d. Because baseName drops the suffix, the child's own
                            // appender also writes /d/sync.log.
                            val filename = (parentAppender as RollingFileAppender<*>).file
                            return attachLogger(
                                LogFileInfo(name, filename.substring(0, filename.lastIndexOf("/")))
                            )
                        }
                    } else if (parentAppender != null && hasFileAppender) {
                        val filename = (parentAppender as RollingFileAppender<*>).file
                        return attachLogger(
                            LogFileInfo(name, filename.substring(0, filename.lastIndexOf("/")))
                        )
                    }
                }
            }
            // Also reached when the child exists without a file appender and its parent has none.
            return LoggerFactory.getLogger(name) as Logger
        }

        /**
         * LoggerContext.exists returns null for a name that was never created, so this check does
         * not create the logger the way getLogger would.
         */
        fun hasLogger(name: String): Boolean {
            val context = LoggerFactory.getILoggerFactory() as LoggerContext
            return context.exists(name) != null
        }
    }
}
