/*
 * Runs one of two deferred actions. Kind 0 reports sync progress for a device and index to a
 * listener, and any other kind passes a finished input future into an aggregate. The three Object
 * fields are cast per kind, so target, device and index mean different things in each branch.
 */
package com.garmin.health;

import com.garmin.health.sync.SyncListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;

public final class SyncOrFutureTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object device;
    public final int index;

    public SyncOrFutureTask(final Object target, final int index, final int kind, final Object device) {
        this.kind = kind;
        this.target = target;
        this.device = device;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Hands the finished input future to the aggregate, or cancels the aggregate if the input was cancelled.
                final Future future = (ListenableFuture)this.device;
                final int n = this.index;
                final ListenableFuture aggregate = (ListenableFuture)this.target;
                try {
                    if (future.isCancelled()) {
                        aggregate.v = null;
                        aggregate.cancel(false);
                    }
                    else {
                        aggregate.b(n, future);
                    }
                }
                finally {
                    // Sits in finally so that the aggregate's c(null) runs after both the cancel
                    // path and the b path, even if either throws.
                    aggregate.c(null);
                }
                break;
            }
            case 0: {
                // In this branch the device field holds a Device, and the index is forwarded
                // unchanged to the broadcaster.
                final Device device = (Device)this.device;
                final int index = this.index;
                SyncListenerBroadcaster.dispatchSyncProgress((SyncListener)this.target, device, index);
                break;
            }
        }
    }
}
