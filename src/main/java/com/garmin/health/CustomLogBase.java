/*
 * Forwards custom-log requests to a CustomLogService given at construction, adding no logic of its
 * own. Results arrive through the Consumer handlers passed in. Each public method maps to a
 * differently named delegate call, as noted below.
 */
package com.garmin.health;

import com.garmin.health.customlog.LoggingResult;

import java.util.function.Consumer;

public abstract class CustomLogBase {
    /**
     * This is the only state, and it is used by every method. It is set once in the constructor
     * and never checked for null.
     */
    private final CustomLogService delegate;

    /**
     * This forwards to the delegate's clearLog with the same name and handler.
     */
    public void checkLog(String name, Consumer<Boolean> resultHandler) {
        delegate.clearLog(name, resultHandler);
    }

    /**
     * This forwards to downloadLog, passing the start and end offsets through unchanged.
     */
    public void readLog(String name, long startOffset, long endOffset, Consumer<LoggingResult> resultHandler) {
        delegate.downloadLog(name, startOffset, endOffset, resultHandler);
    }

    /**
     * This forwards to deleteLogRange with the name and offset range, and the Boolean handler
     * receives the result.
     */
    public void writeLog(String name, long startOffset, long endOffset, Consumer<Boolean> resultHandler) {
        delegate.deleteLogRange(name, startOffset, endOffset, resultHandler);
    }

    public CustomLogBase(CustomLogService delegate) {
        this.delegate = delegate;
    }

}
