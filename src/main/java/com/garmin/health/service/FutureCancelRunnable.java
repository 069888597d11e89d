/*
 * Runnable that cancels one future on whatever thread runs it; kind picks which manager's cancel
 * helper is used.
 */
package com.garmin.health.service;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCancelRunnable implements Runnable {
    public final int kind;
    public final ListenableFuture future;

    public FutureCancelRunnable(ListenableFuture future, int n) {
        this.kind = n;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AbstractServiceDeviceManager.cancelPendingFuture(this.future);
                return;
            // Any kind other than 0 goes to PairingDeviceManager, which cancels with interruption
            // allowed.
            default:
                PairingDeviceManager.cancelFutureTask(this.future);
        }
    }
}
