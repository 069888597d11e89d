/*
 * Packs three consumers into a single Consumer object: index picks the handler, and the two
 * captured fields plus the consumed value become its arguments.
 */
package com.garmin.health;

import android.database.Cursor;

import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.customlog.LoggingType;

import java.util.function.Consumer;

import callbacks.Function2;

/**
 * Consumer that dispatches to one of several static handlers, selected by index, passing the
 * captured arguments along with the consumed value.
 */
public final class DispatchingConsumer implements Consumer {
    public final int index;

    public final Object secondArg;

    public final Object firstArg;

    /**
     * Builds the index 2 form, storing the String in firstArg and the ICallback in secondArg,
     * which is what the default branch expects.
     */
    public DispatchingConsumer(String firstArg, ICallback secondArg) {
        this.index = 2;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * The general form stores dispatcher in firstArg and data in secondArg, and their types must
     * suit the chosen index.
     */
    public DispatchingConsumer(int listenerId, Object dispatcher, Object data) {
        this.index = listenerId;
        this.firstArg = dispatcher;
        this.secondArg = data;
    }

    @Override
    public void accept(Object t) {
        // Index 0 needs a String, a Consumer and a LegacyLoggingStatus value; index 1 needs a
        // Function2, a LoggingType and an Integer value. A mismatch throws ClassCastException in
        // accept.
        switch (index) {
            case 0:
                AbstractDeviceManagerDelegate.logLoggingState(
                        (String) firstArg,
                        (Consumer) secondArg,
                        (LegacyLoggingStatus) t);
                break;
            case 1:
                AbstractDeviceManager.deliverCount(
                        (Function2) firstArg,
                        (LoggingType) secondArg,
                        (Integer) t);

                break;
            default:
                // Any index other than 0 or 1 lands here. The argument order flips: secondArg is
                // passed before firstArg, and the consumed value must be a Cursor.
                AbstractGarminHealthService.ServiceStub.deliverCursor(
                        (ICallback) secondArg, (String) firstArg, (Cursor) t);

                break;
        }
    }
}
