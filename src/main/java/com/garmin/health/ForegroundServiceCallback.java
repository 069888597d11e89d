/*
 * Turns foreground service listener events into the outcome of one SettableFuture. onConnected,
 * onAlreadyRunning and onRestored complete it with null, while onStarted, onStopped and
 * onServiceDisconnected fail it with an exception.
 */
package com.garmin.health;

import android.os.RemoteException;

import com.garmin.android.services.ForegroundServiceClient;
import com.google.common.util.concurrent.SettableFuture;

class ForegroundServiceCallback implements ForegroundServiceClient.ForegroundServiceListener {
    private static final ClassLogger LOG = ClassLogger.forClass(ForegroundServiceCallback.class);
    /**
     * A Guava SettableFuture takes only the first set or setException, so a later event cannot
     * change an outcome already reached.
     */
    private final SettableFuture<Void> completer;

    public ForegroundServiceCallback(SettableFuture<Void> completer) {
        this.completer = completer;
    }

    @Override
    public void onStarted() {
        LOG.error("Foreground Service Helper Security Exception.");
        completer.setException(new SecurityException("Broker Security Disconnected"));
    }

    @Override
    public void onStopped() {
        LOG.debug("Foreground Service Helper Illegal State Exception.");
        completer.setException(new IllegalStateException("Bad values in metadata tags for service notification"));
    }

    @Override
    public void onConnected() {
        LOG.debug("Foreground Service Helper Connected.");
        completer.set((null));
    }

    @Override
    public void onAlreadyRunning() {
        LOG.debug("Foreground Service Helper Was Already Started.");
        completer.set((null));
    }

    @Override
    public void onRestored() {
        LOG.debug("Foreground Service Helper Started.");
        completer.set((null));
    }

    @Override
    public void onServiceDisconnected() {
        LOG.debug("Foreground Service Helper Disconnected.");
        // Callers that call get on the future receive this RemoteException as the cause of an
        // ExecutionException.
        completer.setException(new RemoteException("Broker Service Disconnected"));
    }
}
