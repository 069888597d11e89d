/*
 * Extends the unpair task so that it also follows sync events for one device address. An inner
 * listener, handed out by getSyncListener, puts a new D_2 into the shared reference when a sync
 * starts for that address. The same listener calls set(null) on it when the sync completes or
 * fails, and it ignores events for other addresses. getSyncFuture joins the reference's current
 * value with the parent task's future into a single k_2.a_2 built over a frozen list.
 */
package com.garmin.health;

import android.os.Handler;

import com.garmin.health.sync.SyncException;
import com.garmin.health.sync.SyncListener;
import com.google.common.util.concurrent.D_2;
import com.google.common.util.concurrent.k_2;
import com.google.common.util.concurrent.w_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Unpair task that also tracks the sync progress of its own device through a {@link SyncListener}.
 */
public class DeviceSyncController extends AbstractDeviceUnpairTask implements SyncListener {

    /**
     * Starts as w_2.j and is shared with addressListener, which replaces it at each sync start for
     * this device.
     */
    private final AtomicReference<ListenableFuture<Void>> syncFuture2 = new AtomicReference<>(w_2.j);
    private final AddressSyncListener addressListener;

    public DeviceSyncController(From pairingService, Device device, DeviceFileTransfer2 fileTransfer, Supplier<ListenableFuture<Void>> syncFuture, Runnable unpairAction, Runnable onSyncDone, Handler handler, Supplier<List<DevicePairedStateListener>> pairedStateListeners, boolean d0, AtomicReference<CompanionDevice> companionDeviceAtomicReference) {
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
        CollectionFactory.Elements.requireNonNullElements(elements.length, elements);
        FrozenCollections.ArrayBackedList list = FrozenCollections.FrozenList.fromArray(elements.length, elements);
        return new k_2.a_2<>(list);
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
            // apart. The instanceof check skips the initial w_2.j value.
            if (device.address().equals(address) && future.get() instanceof D_2) {
                ((D_2<Void>) future.get()).set(null);
            }
        }

        @Override
        public synchronized void onSyncFailed(Device device, SyncException exception) {
            if (device.address().equals(address) && future.get() instanceof D_2) {
                ((D_2<Void>) future.get()).set(null);
            }
        }

        @Override
        public synchronized void onSyncStarted(Device device) {
            if (device.address().equals(address)) {
                // Each start puts a fresh D_2 in place, so the next completion or failure for this
                // address settles that one.
                future.set(new D_2<>());
            }
        }
    }
}
