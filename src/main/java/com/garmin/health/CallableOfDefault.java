/*
 * Wraps the sync processor's processPending call as a Callable, so it can be submitted to an
 * executor and its result retrieved.
 */
package com.garmin.health;

import java.util.concurrent.Callable;

public final class CallableOfDefault implements Callable {
    public CallableOfDefault() {
    }

    @Override
    public final Object call() {
        return HsaFileUploadHandler.SyncProcessor.processPending();
    }
}
