/*
 * Drives the removal of one paired device, known by the address and unit id captured at
 * construction, and listens for sync events on that address. The sync callbacks are all
 * synchronized on the task. They replace syncFuture when a sync starts, and they set it with null
 * on either success or failure before running onSyncDone. runUnpair takes the sync future current at
 * that moment and chains a timeout stage, FutureChain, removeAndUnpair, KindTransformStepFunction and
 * KindStaticTransformFunction onto it. The public static methods forward to the private steps, with the task
 * passed in.
 */
package com.garmin.health;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import android.os.Handler;

import com.garmin.health.sync.SyncException;
import com.garmin.health.sync.SyncListener;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public abstract class AbstractDeviceUnpairTask implements SyncListener {

    protected static final long TIMEOUT = 10L;
    /**
     * Log entries are tagged with SyncTrackingUnpairTask.class, not this class.
     */
    protected static final ClassLogger LOGGER = ClassLogger.forClass(SyncTrackingUnpairTask.class);
    private final PairingService pairingService;
    private final PairedDeviceDatabase deviceStore;
    private final Runnable unpairAction;
    private final Runnable onSyncDone;
    private final Supplier<ListenableFuture<Void>> futureSupplier;
    private final String deviceAddress;
    private final long deviceUnitId;
    private final Supplier<List<DevicePairedStateListener>> listenersSupplier;
    private final Handler handler;
    private final boolean unpairOnFinish;
    private final AtomicReference<CompanionPairer> companionDeviceRef;
    /**
     * Guarded by this task's monitor: onSyncStarted replaces it for the matching address, and runUnpair
     * reads it through getSyncFuture.
     */
    private ListenableFuture<Void> syncFuture;

    public AbstractDeviceUnpairTask(PairingService pairingService, Device device, final PairedDeviceDatabase deviceStore, Supplier<ListenableFuture<Void>> futureSupplier, Runnable unpairAction, Runnable onSyncDone, final Handler handler, Supplier<List<DevicePairedStateListener>> listenersSupplier, boolean unpairOnFinish, AtomicReference<CompanionPairer> companionDeviceRef) {
        // Gives getSyncFuture a non-null value even when runUnpair comes before any sync has started.
        this.syncFuture = Futures.immediateFuture(null); //make sure this is initialized to something
        this.pairingService = pairingService;
        this.deviceStore = deviceStore;
        this.unpairAction = unpairAction;
        this.onSyncDone = onSyncDone;
        this.futureSupplier = futureSupplier;
        this.deviceAddress = device.address();
        this.deviceUnitId = device.unitId();
        this.listenersSupplier = listenersSupplier;
        this.handler = handler;
        this.unpairOnFinish = unpairOnFinish;
        this.companionDeviceRef = companionDeviceRef;
    }

    @Override
    public synchronized void onSyncComplete(Device device) {
        ListenableFuture<?> future;
        // Acts only for the task's own address and only when syncFuture is a SettableFuture, such as the one
        // onSyncStarted creates; otherwise the event is ignored and onSyncDone does not run.
        if (device.address().equals(this.deviceAddress) && (future = this.syncFuture) instanceof SettableFuture) {
            ((SettableFuture) future).set(null);
            this.onSyncDone.run();
        }
    }

    @Override
    public synchronized void onSyncFailed(Device device, SyncException throwable) {
        ListenableFuture<?> future;
        // Failure is handled exactly like completion, so the chain in runUnpair sees no difference
        // between a failed sync and a finished one.
        if (device.address().equals(this.deviceAddress) && (future = this.syncFuture) instanceof SettableFuture) {
            ((SettableFuture) future).set(null);
            this.onSyncDone.run();
        }
    }

    @Override
    public synchronized void onSyncStarted(Device device) {
        if (device.address().equals(this.deviceAddress)) {
            // Each new sync for this address replaces the future; a runUnpair that has already read the
            // old one keeps it.
            this.syncFuture = SettableFuture.create();
        }
    }

    public synchronized ListenableFuture<Boolean> runUnpair() {
        LOGGER.debug("run()");

        // DeferredTargetAction is handed to the cached executor before the sync future is read.
        ConcurrencyUtils.getCachedExecutor().execute(new DeferredTargetAction(this, 4));

        // Read once, so the chain below stays tied to this future even if a later onSyncStarted
        // swaps the field.
        ListenableFuture<?> future = this.getSyncFuture();
        TimeUnit unit = TimeUnit.SECONDS;
        // Stages run from the innermost out: TIMEOUT is applied to the sync future through Futures.withTimeout
        // on the scheduled executor, then FutureChain, removeAndUnpair and KindTransformStepFunction run, and
        // KindStaticTransformFunction is last and yields the returned ListenableFuture<Boolean>. Every stage after the
        // timeout runs on the cached executor.
        return Futures.transform(
                Futures.transform(
                        Futures.transform(
                                ConcurrencyUtils.toSettableFuture(Futures.transformAsync(
                                        ConcurrencyUtils.toSettableFuture(
                                                Futures.withTimeout(future,
                                                        TIMEOUT, unit,
                                                        ConcurrencyUtils.getScheduledExecutor())
                                        ),
                                        new FutureChain(this, 1),
                                        ConcurrencyUtils.getCachedExecutor()
                                )),
                                result -> removeAndUnpair((Void) result),
                                ConcurrencyUtils.getCachedExecutor()
                        ),
                        new KindTransformStepFunction(this, 0),
                        ConcurrencyUtils.getCachedExecutor()
                ),
                new KindStaticTransformFunction(1),
                ConcurrencyUtils.getCachedExecutor()
        );
    }

    public void runUnpairAction() {
        this.unpairAction.run();
    }

    private Void removeAndUnpair(Void result) {
        // Removal from the pairing service comes first; the companion step that follows only logs
        // and cannot stop it.
        this.pairingService.removeDevice(this.deviceAddress);
        return this.unpairCompanion();
    }

    public synchronized ListenableFuture<?> getSyncFuture() {
        return this.syncFuture;
    }

    public Void unpairCompanion() {
        // Does nothing unless unpairOnFinish is set; it logs only when a pairer is present and
        // isCompanionDevice returns false. It always returns null, so it can stand as a Void step.
        if (this.unpairOnFinish) {
            CompanionPairer companionPairer = this.companionDeviceRef.get();
            if (companionPairer != null && !companionPairer.isCompanionDevice(this.deviceAddress)) {
                LOGGER.debug("Issue occurred unpairing CompanionDevice");
            }
        }
        return null;
    }

    public Void notifyListeners() {
        // The list is fetched from the supplier on every call, and each notification is posted to
        // handler rather than run on the calling thread.
        for (DevicePairedStateListener listener : this.listenersSupplier.get()) {
            this.handler.post(new KindedRunnable(7, this, listener));
        }
        return null;
    }

    public ListenableFuture<Void> deleteDeviceFromDatabases() throws InterruptedException, ExecutionException {
        LOGGER.debug("deleteFromDatabases()");
        SettableFuture deleteFuture = SettableFuture.create();
        // futureSupplier is not called here but from the function given to Futures.transformAsync, which runs on
        // the cached executor.
        this.deviceStore.fetch(this.deviceAddress, this.deviceUnitId, new KindCallbackAdapter(deleteFuture, 0));
        return Futures.transformAsync(
                deleteFuture,
                (AsyncFunction<Void, Object>) result -> runNextFuture(result),
                ConcurrencyUtils.getCachedExecutor()
        );
    }

    private Void notifyAfterDelete(Void result) {
        return notifyListeners();
    }

    private static void completeFuture(SettableFuture future, Throwable error) {
        // The error is ignored and the future is set with null, so a failure looks the same as
        // success to whatever waits on it.
        future.set(null);
    }

    void notifyDeviceUnpaired(DevicePairedStateListener listener) {
        listener.onDeviceUnpaired(this.deviceAddress);
    }

    private ListenableFuture runNextFuture(Void result) {
        return this.futureSupplier.get();
    }

    private ListenableFuture deleteAfterSync(Object result) throws InterruptedException, ExecutionException {
        return deleteDeviceFromDatabases();
    }

    private static Boolean trueValue(Void ignoredVoid) {
        return true;
    }

    /**
     * These static forwarders take the task explicitly and call the matching private step.
     */
    public static Void afterDelete(AbstractDeviceUnpairTask task, Void result) {
        return task.notifyAfterDelete(result);
    }

    public static void completeIgnoringError(SettableFuture future, Throwable error) {
        completeFuture(future, error);
    }

    public static ListenableFuture afterSync(AbstractDeviceUnpairTask task, Object result) throws InterruptedException,
            ExecutionException {
        return task.deleteAfterSync(result);
    }

    public static Boolean toTrue(Void result) {
        return trueValue(result);
    }

    public static void notifyListener(AbstractDeviceUnpairTask task, DevicePairedStateListener listener) {
        task.notifyDeviceUnpaired(listener);
    }
}
