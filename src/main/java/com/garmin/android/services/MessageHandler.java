/*
 * Forwards every message given to a Handler that uses this callback to
 * ForegroundServiceClient.handleMessage and returns its result, so the Handler's own
 * handleMessage runs only when that returns false.
 */
package com.garmin.android.services;

import android.os.Handler;
import android.os.Message;

/**
 * MessageHandler is a class that implements the
 * Handler.Callback interface to process incoming messages.
 */
public final class MessageHandler implements Handler.Callback {

    /**
     * Handles an incoming message for the current handler by passing it
     * on to {@link ForegroundServiceClient}.
     *
     * @param message The message to be handled.
     * @return boolean True if the message was handled, false otherwise.
     */
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        return ForegroundServiceClient.INSTANCE.handleMessage(message);
    }
}
