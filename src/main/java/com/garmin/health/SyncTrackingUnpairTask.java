/*
 * Extends the unpair task so that it also follows sync events for one device address. An inner
 * listener, handed out by getSyncListener, puts a new SettableFuture into the shared reference when a sync
 * starts for that address. The same listener calls set(null) on it when the sync completes or
 * fails, and it ignores events for other addresses. getSyncFuture joins the reference's current
 * value with the parent task's future into a single ListenableFuture built over a frozen list.
 */
package com.garmin.health;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import android.os.Handler;

import com.garmin.health.sync.SyncException;
import com.garmin.health.sync.SyncListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Unpair task that also tracks the sync progress of its own device through a {@link SyncListener}.
 */
public class SyncTrackingUnpairTask extends AbstractDeviceUnpairTask implements SyncListener {

    /**
     * Starts as Futures.immediateFuture(null) and is shared with addressListener, which replaces it at each sync start for
     * this device.
     */
    private final AtomicReference<ListenableFuture<Void>> syncFuture2 = new AtomicReference<>(Futures.immediateFuture(null));
    private final AddressSyncListener addressListener;

    public SyncTrackingUnpairTask(PairingService pairingService, Device device, PairedDeviceDatabase fileTransfer, Supplier<ListenableFuture<Void>> syncFuture, Runnable unpairAction, Runnable onSyncDone, Handler handler, Supplier<List<DevicePairedStateListener>> pairedStateListeners, boolean d0, AtomicReference<CompanionPairer> companionDeviceAtomicReference) {
        super(pairingService, device, fileTransfer, syncFuture, unpairAction, onSyncDone, handler, pairedStateListeners, d0, companionDeviceAtomicReference);
        // The address is captured once here, and later events are matched against it with equals.
        addressListener = new AddressSyncListener(device.address(), syncFuture2);
    }

    /**
     * Combines the listener's sync future with the future of the parent task.
     */
    @Override
    public synchronized ListenableFuture<?> getSyncFuture() {
        // The reference is read at call time, so a sync that starts after this call is not part of
        // the returned value.
        Object[] futures = new ListenableFuture[]{syncFuture2.get(), super.getSyncFuture()};
        Object[] elements = futures.clone();
        // The cloned array goes through the element check and is then frozen into the list that
        // the combined value is built from.
        ImmutableList<ListenableFuture<?>> list = ImmutableList.copyOf((ListenableFuture<?>[]) elements);
        return Futures.allAsList(list);
    }

    public SyncListener getSyncListener() {
        return addressListener;
    }

    public static class AddressSyncListener implements SyncListener {
        private final String address;
        private final AtomicReference<ListenableFuture<Void>> future;

        private AddressSyncListener(String value, AtomicReference<ListenableFuture<Void>> future) {
            this.address = value;
            this.future = future;
        }

        @Override
        public synchronized void onSyncComplete(Device device) {
            // Success and failure both end in set(null), so the future alone cannot tell them
            // apart. The instanceof check skips the initial Futures.immediateFuture(null) value.
            if (device.address().equals(address) && future.get() instanceof SettableFuture) {
                ((SettableFuture<Void>) future.get()).set(null);
            }
        }

        @Override
        public synchronized void onSyncFailed(Device device, SyncException exception) {
            if (device.address().equals(address) && future.get() instanceof SettableFuture) {
                ((SettableFuture<Void>) future.get()).set(null);
            }
        }

        @Override
        public synchronized void onSyncStarted(Device device) {
            if (device.address().equals(address)) {
                // Each start puts a fresh SettableFuture in place, so the next completion or failure for this
                // address settles that one.
                future.set(SettableFuture.create());
            }
        }
    }
}
