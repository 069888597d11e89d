/*
 * Loads and powers up the native reliable-transport library once per process and sets the debug
 * flag that controls detailed MLR logging. It can also run native self-tests, whose results come
 * back through onPerformValidationResult to one-shot listeners. initialize may be called
 * repeatedly; once the library is loaded, later calls only change the debug mode and logger state.
 */
package com.garmin.device.multilink.reliable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.garmin.health.LogFacade;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MLRInitializer {

    private static final byte[] LOADED_LOCK = new byte[0];

    private static final Logger LOGGER = LoggerFactory.getLogger("MLRInitializer");

    /**
     * Copy-on-write, so a listener can remove itself while onPerformValidationResult iterates the
     * set.
     */
    private static final Set<MLRValidationListener> LISTENERS = new CopyOnWriteArraySet<>();
    /**
     * Whether detailed MLR logging is enabled.
     */
    private static boolean IS_DEBUG;
    /**
     * Whether the native library has been loaded. Access with lock on {@link #LOADED_LOCK}.
     */
    private static boolean HAS_LOADED;

    public static synchronized void initialize(boolean debugMode) {
        initialize(debugMode, false);
    }

    public static synchronized void initialize(boolean debugMode, boolean shouldRunLibraryTests) {
        boolean needsDebugEnabled = false;
        // Records whether the flag changes, so the logger is reconfigured only when needed.
        if (IS_DEBUG != debugMode) {
            needsDebugEnabled = true;
        }
        IS_DEBUG = debugMode;

        try {
            synchronized (LOADED_LOCK) {
                if (!HAS_LOADED) {
                    // Loading, power-up and the optional tests happen at most once. HAS_LOADED is
                    // set only after they finish, so a throw leaves it false and a later
                    // initialize tries again.
                    System.loadLibrary("reliable-ml");
                    powerUp();

                    if (shouldRunLibraryTests) {
                        // If a failing result is delivered before performValidation returns,
                        // checkLibraryTestResult throws AssertionError, which the catch below
                        // logs.
                        runLibraryTests(MLRInitializer::checkLibraryTestResult);
                    }

                    HAS_LOADED = true;
                    // a freshly loaded library always gets its detailed logger configured
                    needsDebugEnabled = true;
                }
            }
        } catch (Exception | Error e) {
            LOGGER.error("Failed to initialize MLR", e);
        }

        try {
            // The logger is touched when the flag changed, when the library was just loaded, or
            // when debug is on but the MLR logger is disabled; otherwise it is left alone.
            if (needsDebugEnabled || (IS_DEBUG && !LogFacade.isLoggerEnabled("MLR"))) {
                if (IS_DEBUG) {
                    LogFacade.getLoggerWithFlag("MLR", false);
                } else {
                    LogFacade.setLoggerEnabled("MLR", false);
                }
            }
        } catch (Exception | Error e) {
            LOGGER.error("Failed to initialize MLR detailed logger: " + e.getMessage());
        }
    }

    private static native void powerUp();

    private static native void powerDown();

    private static native void performValidation();

    public static void onPerformValidationResult(boolean success) {
        for (MLRValidationListener listener : LISTENERS) {
            listener.onPerformValidationResult(success);
        }
    }

    public static void runLibraryTests(final MLRValidationListener listener) {
        // The wrapper removes itself after its first result, so the given listener is told at most
        // once. Every other listener still in LISTENERS also hears each result.
        MLRValidationListener internalListener = new MLRValidationListener() {
            @Override
            public void onPerformValidationResult(boolean success) {
                listener.onPerformValidationResult(success);
                synchronized (LISTENERS) {
                    LISTENERS.remove(this);
                }
            }
        };
        // Registered before performValidation runs, so a result delivered during that call isn't
        // missed.
        LISTENERS.add(internalListener);
        performValidation();
    }

    private static void checkLibraryTestResult(boolean success) {
        if (!success) {
            LOGGER.error("/MLR Test: failure");
            throw new AssertionError("Failed MLR tests");
        }

        LOGGER.info("/MLR Test: success");
    }

    public static boolean isDebug() {
        return IS_DEBUG;
    }

    /**
     * Has the native library for communicating with MLR been loaded and initialized yet?
     *
     * @return true if the library is initialized and ready, false otherwise
     */
    public static boolean isLoaded() {
        synchronized (LOADED_LOCK) {
            return HAS_LOADED;
        }
    }

    public interface MLRValidationListener {
        void onPerformValidationResult(boolean success);
    }
}
