/*
 * Holds the SDK's logging configuration in static fields and opens the log files kept in the logs
 * folder under the app's files directory. setLoggingLevel writes both level fields but is refused
 * once AbstractGarminHealth reports the SDK initialized, so the levels cannot change through it
 * after start-up. The heap dump goes through a supplier that must be registered with
 * setDumpSupplier before dumpSdkServiceHeap is called. Each stream getter reports failure by
 * logging and returning null rather than throwing.
 */
package com.garmin.health;

import android.content.Context;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.function.Supplier;


/** Logging levels and log streams of the Health SDK. */
public final class HealthSDKLogging {
    private static final String TAG = "HealthSDKLogging";
    // The default glogger min level
    private static int gloggerLevel = LoggingLevel.NORMAL.getGloggerLevelInt();
    // The default health sdk level
    private static int healthSdkLevel = LoggingLevel.NORMAL.getHealthSdkLevelInt();

    /**
     * Null until setDumpSupplier runs. dumpSdkServiceHeap calls it without a check, so calling
     * that first throws NullPointerException.
     */
    private static Supplier<ListenableFuture<File>> dumpSupplier;

    /** Returns the current glogger level. */
    public static int getGloggerLevel() {
        return gloggerLevel;
    }

    /** Sets the supplier used by {@link #dumpSdkServiceHeap()}. */
    public static void setDumpSupplier(Supplier<ListenableFuture<File>> downloadHandler) {
        HealthSDKLogging.dumpSupplier = downloadHandler;
    }

    /** Returns the current health sdk level. */
    public static int getHealthSdkLevel() {
        return healthSdkLevel;
    }

    /**
     * Dumps the Sdk service heap.
     *
     * @return the result of the registered dump supplier.
     */
    public static ListenableFuture<File> dumpSdkServiceHeap() {
        return dumpSupplier.get();
    }

    /**
     * Retrieves one InputStream over all init logger files in the logs directory.
     *
     * @param context to aid retrieval of the logs.
     * @return an InputStream representing the init logs, or null if an exception was thrown or
     *     the logs directory could not be listed.
     */
    public static InputStream getInitLogStream(final Context context) {
        ArrayList streams = new ArrayList<>();
        try {
            // Only files directly inside files/logs are scanned; subdirectories are not searched.
            File root = new File(context.getFilesDir(), "logs");
            // A missing logs directory is not an error: the list stays empty and is still passed
            // to concatStreams.
            if (root.exists() && root.isDirectory()) {
                File[] fileArray = root.listFiles();
                // listFiles returns null on an I/O error, and that case yields null rather than a
                // stream over no files.
                if (fileArray == null) return null;
                for (File file : fileArray) {
                    // Both sides are lower-cased, so the match ignores case. For example,
                    // InitLogger_1.log becomes initlogger_1.log, which contains initlogger.
                    String fileName = file.getName().toLowerCase();
                    if (file.isFile() && fileName.contains("InitLogger".toLowerCase())) {
                        // Files are opened in the order listFiles returns them; their entries are
                        // then merged by the timestamp at the start of each line.
                        streams.add(new FileInputStream(file));
                    }
                }
            }
            // Any exception, such as a file that cannot be opened, is caught below and turns the
            // whole result into null.
            return ClassLogger.FACTORY.combineLogStreams(streams);
        } catch (Exception e) {
            for (Object stream : streams) {
                try {
                    ((InputStream) stream).close();
                } catch (Exception ignored) {
                }
            }
            Log.e(TAG, "Error occurred producing Health SDK init log stream: " + e.getMessage());
            return null;
        }
    }

    /**
     * Retrieves an InputStream of the Health SDK logs.
     *
     * @param context to aid retrieval of the logs.
     * @return an InputStream representing the Health SDK logs, or null if an exception was thrown.
     */
    public static InputStream getSDKLogStream(final Context context) {
        // Builds files/logs/gh.log. A missing file throws FileNotFoundException, which ends in a
        // null return.
        File logFile = new File(context.getFilesDir() + "/logs", "gh.log");
        try {
            return new FileInputStream(logFile);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred producing Health SDK log stream: " + e.getMessage());
            return null;
        }
    }

    /**
     * Retrieves an InputStream of the sync logs.
     *
     * @param context to aid retrieval of the logs.
     * @return an InputStream representing the Sync logs, or null if an exception was thrown.
     */
    public static InputStream getSyncLogStream(final Context context) {
        // Same pattern for files/logs/synclogger.log.
        File logFile = new File(context.getFilesDir() + "/logs", "synclogger.log");
        try {
            return new FileInputStream(logFile);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred producing Health SDK sync log stream: " + e.getMessage());
            return null;
        }
    }

    /**
     * Sets the logging level of the Health SDK. This must be called before the Health SDK is
     * initialized.
     *
     * <p>To minimize log output, use {@link LoggingLevel#QUIET}.
     *
     * <p>For the default Health SDK log output, use {@link LoggingLevel#NORMAL}.
     *
     * <p>To increase the verbosity of Health SDK logs, use {@link LoggingLevel#VERBOSE}.
     *
     * @param level value used to set log verbosity.
     * @throws IllegalStateException when setting logging level after the Health SDK is initialized.
     */
    public static void setLoggingLevel(LoggingLevel level) {
        // Checked before any write, so a refused call leaves both levels unchanged.
        if (AbstractGarminHealth.isInitialized()) {
            throw new IllegalStateException(
                    "Please set logging level before initializing the SDK.");
        }
        // Both statics are written without synchronization and are shared by every caller in the
        // process.
        gloggerLevel = level.getGloggerLevelInt();
        healthSdkLevel = level.getHealthSdkLevelInt();
    }

    /**
     * Reverse lookup by glogger value only, returning the first constant in declaration order
     * whose value matches. For example, 30000 gives NORMAL, and a value no constant uses gives
     * null.
     */
    private static String levelNameOf(int level) {
        for (LoggingLevel i : LoggingLevel.values()) {
            if (i.getGloggerLevelInt() == level) {
                return i.name();
            }
        }

        return null;
    }
}
