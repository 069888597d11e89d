/*
 * Turns an error into text for the SDK's log lines (HealthServiceConnection writes it between
 * brackets): the error's stack trace with its causes. One shared instance, helper.
 */
package com.garmin.health;

import com.google.common.base.Throwables;

public final class ErrorFormatter {
    public static final ErrorFormatter helper = new ErrorFormatter();

    private ErrorFormatter() {
    }

    public String describe(Throwable error) {
        return Throwables.getStackTraceAsString(error);
    }
}
