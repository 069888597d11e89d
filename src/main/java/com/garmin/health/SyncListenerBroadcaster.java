/*
 * Fans out sync lifecycle events to a set of listeners. It is itself a SyncListener: each callback
 * drops events that carry no device, fetches the current listener set from the supplier and posts
 * one Runnable per listener to the Handler. Listeners therefore run on the handler's thread, after
 * the triggering call has returned, rather than on the caller's thread. Every instance callback is
 * synchronized, so the posting loop of one event finishes before another event's loop starts. The
 * public static dispatch helpers skip all of this and call a single listener directly.
 */
package com.garmin.health;

import android.os.Handler;

import com.garmin.health.sync.SyncException;
import com.garmin.health.sync.SyncListener;

import java.io.File;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * Forwards every sync event to the currently registered listeners, posting each call on the given handler.
 */
public class SyncListenerBroadcaster implements SyncListener {
    /**
     * Queried afresh on every event and never cached, so listeners added or removed between events
     * take effect on the next event. A null result is treated as having no listeners.
     */
    private final Supplier<Set<SyncListener>> listenersSupplier;
    /**
     * Each listener call is queued here as its own Runnable, so an exception thrown by a listener
     * surfaces on the handler's thread, never in the method that posted it.
     */
    private final Handler handler;

    private static void notifySyncAuditComplete(SyncListener listener, Device device, boolean needsAudit, Callable offlineFitsSupplier) {
        listener.onSyncAuditComplete(device, needsAudit, offlineFitsSupplier);
    }

    private static void notifySyncStarted(SyncListener listener, Device device) {
        listener.onSyncStarted(device);
    }

    private static void notifySyncProgress(SyncListener listener, Device device, int progress) {
        listener.onSyncProgress(device, progress);
    }

    private static void notifySyncFailed(SyncListener listener, Device device, SyncException exception) {
        listener.onSyncFailed(device, exception);
    }

    private static void notifySyncComplete(SyncListener listener, Device device) {
        listener.onSyncComplete(device);
    }

    /**
     * The public dispatch helpers call the listener synchronously on the caller's thread, with no
     * handler, no null-device check and no synchronization.
     */
    public static void dispatchSyncProgress(SyncListener listener, Device device, int progress) {
        notifySyncProgress(listener, device, progress);
    }

    public static void dispatchSyncStarted(SyncListener listener, Device device) {
        notifySyncStarted(listener, device);
    }

    public static void dispatchSyncFailed(SyncListener listener, Device device, SyncException exception) {
        notifySyncFailed(listener, device, exception);
    }

    public static void dispatchSyncComplete(SyncListener listener, Device device) {
        notifySyncComplete(listener, device);
    }

    public SyncListenerBroadcaster(Handler handler, Supplier<Set<SyncListener>> getListeners) {
        this.listenersSupplier = getListeners;
        this.handler = handler;
    }

    @Override // com.garmin.health.sync.SyncListener
    public synchronized void onSyncStarted(final Device device) {
        // An event without a device is dropped silently: no listener is looked up or notified.
        if (device == null) {
            return;
        }
        Set<SyncListener> listeners = this.listenersSupplier.get();
        if (listeners != null) {
            for (final SyncListener listener : listeners) {
                // The lambda captures this listener and device. Posting does not wait, so the
                // listener may run after onSyncStarted has returned and after later events have
                // been queued.
                this.handler.post(() -> notifySyncStarted(listener, device));
            }
        }
    }

    @Override // com.garmin.health.sync.SyncListener
    public synchronized void onSyncProgress(final Device device, final int syncProgress) {
        if (device == null) {
            return;
        }
        Set<SyncListener> listeners = this.listenersSupplier.get();
        if (listeners != null) {
            for (final SyncListener listener : listeners) {
                // The progress value is captured when the Runnable is posted, so each queued call
                // reports the progress of its own event, not the latest one.
                this.handler.post(() -> notifySyncProgress(listener, device, syncProgress));
            }
        }
    }

    @Override // com.garmin.health.sync.SyncListener
    public synchronized void onSyncFailed(final Device device, final SyncException syncException) {
        if (device == null) {
            return;
        }
        Set<SyncListener> listeners = this.listenersSupplier.get();
        if (listeners != null) {
            for (final SyncListener listener : listeners) {
                // The exception is forwarded as received, so a null syncException reaches every
                // listener as null.
                this.handler.post(() -> notifySyncFailed(listener, device, syncException));
            }
        }
    }

    @Override // com.garmin.health.sync.SyncListener
    public synchronized void onSyncComplete(final Device device) {
        if (device == null) {
            return;
        }
        Set<SyncListener> listeners = this.listenersSupplier.get();
        if (listeners != null) {
            for (final SyncListener listener : listeners) {
                this.handler.post(() -> notifySyncComplete(listener, device));
            }
        }
    }

    @Override // com.garmin.health.sync.SyncListener
    public synchronized void onSyncAuditComplete(final Device device, final boolean needsAudit, Callable<File> supplier) {
        if (device == null) {
            return;
        }
        Set<SyncListener> listeners = this.listenersSupplier.get();
        if (listeners != null) {
            for (final SyncListener listener : listeners) {
                // The Callable is never invoked here. Every listener receives the same instance
                // and decides for itself whether to call it.
                this.handler.post(() -> notifySyncAuditComplete(listener, device, needsAudit, supplier));
            }
        }
    }
}
