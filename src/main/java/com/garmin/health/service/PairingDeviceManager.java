/*
 * Pairing-capable device manager that talks to a remote health service through a shared service
 * reference. pairAsync sends the pairing request across the service and turns the service's callbacks
 * into a returned future. PairingAuthCallback and ServiceAuthListener answer the service's
 * blocking auth questions by handing the work to another thread and waiting for the answer. Two
 * static sets, pending auth callbacks and pending futures, are emptied by onServiceDisconnected,
 * which also cancels the futures; the constructor hooks that reset onto the init future.
 */
package com.garmin.health.service;

import com.garmin.health.RemoteAuthCompletion;
import com.garmin.health.ConcurrencyUtils;
import com.garmin.health.Device;
import com.garmin.health.DevicePairedStateListener;
import com.garmin.health.DevicePairer;
import com.garmin.health.GHException;
import com.garmin.health.GarminHealthService;
import com.garmin.health.IChannel;
import com.garmin.health.IDeviceCallback;
import com.garmin.health.PairingCallback;
import com.garmin.health.RemoteGHService;
import com.garmin.health.SafeRemoteService;
import com.garmin.health.ScannedBleDevice;
import com.garmin.health.ScannedDevice;
import com.garmin.health.SdkService;
import com.garmin.health.bluetooth.PairingFailedException;
import com.garmin.health.customlog.DataSource;
import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.internal.InitArgs;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import tasks.AuthRequestTask;

public class PairingDeviceManager extends AbstractServiceDeviceManager {
    /**
     * Futures that onServiceDisconnected cancels, with interruption allowed, and then removes.
     */
    public static CopyOnWriteArraySet<ListenableFuture<Void>> pendingFutures3 = new CopyOnWriteArraySet<>();
    /**
     * Every PairingAuthCallback adds itself here when constructed; onServiceDisconnected clears
     * the set.
     */
    private static final CopyOnWriteArraySet<PairingDeviceManager.PairingAuthCallback> pairingCallbacks = new CopyOnWriteArraySet<>();

    public static class ServiceStateCallbacks extends AbstractServiceDeviceManager.HealthServiceProxy implements SdkService {
        public ServiceStateCallbacks(AtomicReference<RemoteGHService> serviceReference) {
            super(serviceReference);
        }
    }

    public static class PairingServiceManager extends AbstractServiceDeviceManager.ServiceDeviceManagerImpl implements DevicePairer {
        public PairingServiceManager(AtomicReference<RemoteGHService> serviceReference) {
            super(serviceReference);
        }

        @Override
        public void release() {
        }

        @Override
        public ListenableFuture<Device> pairAsync(ScannedDevice scannedDevice, PairingCallback pairingCallback) {
            // The future is returned at once and completes later through the DeviceBase callbacks:
            // with the wrapped paired device on success, or with the service's exception on
            // failure.
            SettableFuture result = SettableFuture.create();
            try {
                requireService().notifyDeviceFound(new GarminHealthService.DeviceBase("pair(" + scannedDevice.getAddress() + ")") {
                    @Override
                    public void onException(GHException gHException) {
                        AbstractServiceDeviceManager.LOGGER.errorFormatted("Error pairing device macAddress=%s :", new Object[]{gHException.getCause(), scannedDevice.getAddress()});
                        result.setException(gHException.getCause());
                    }

                    @Override
                    public void onDataChanged(IChannel iDevice) {
                        AbstractServiceDeviceManager.LOGGER.info("Paired device passed back across service...");
                        result.set(new SafeRemoteService(iDevice));
                    }
                }, new PairingDeviceManager.PairingAuthCallback(pairingCallback), (ScannedBleDevice) scannedDevice);
                return result;
            } catch (Throwable th) {
                result.setException(PairingFailedException.createFromException(th, 1));
                return result;
            }
        }

        @Override
        public ListenableFuture<Void> startLoggingWithInterval(String str, DataSource dataSource, boolean z, int i, Consumer<LegacyLoggingStatus> consumer) {
            // None of the three legacy logging methods is offered here. Each returns a future that
            // has already failed with an AssertionError, instead of throwing.
            AssertionError assertionError = new AssertionError("This Method Is not Implemented by Design");
            com.google.common.util.concurrent.SettableFuture<Void> future = com.google.common.util.concurrent.SettableFuture.create();
            future.setException(assertionError);
            return future;
        }

        @Override
        public ListenableFuture<Void> startLoggingWithOption(String str, DataSource dataSource, boolean z, Consumer<LegacyLoggingStatus> consumer) {
            AssertionError assertionError = new AssertionError("This Method Is not Implemented by Design");
            com.google.common.util.concurrent.SettableFuture<Void> future = com.google.common.util.concurrent.SettableFuture.create();
            future.setException(assertionError);
            return future;
        }

        @Override
        public ListenableFuture<Void> startLogging(String str, DataSource dataSource, Consumer<LegacyLoggingStatus> consumer) {
            AssertionError assertionError = new AssertionError("This Method Is not Implemented by Design");
            com.google.common.util.concurrent.SettableFuture<Void> future = com.google.common.util.concurrent.SettableFuture.create();
            future.setException(assertionError);
            return future;
        }
    }

    /**
     * Service-facing pairing callback that relays the service's auth questions and timeouts to the
     * app's PairingCallback.
     */
    public static class PairingAuthCallback extends IDeviceCallback.Stub {
        private AtomicBoolean authInProgress = new AtomicBoolean(false);
        private final PairingCallback pairingCallback;

        public PairingAuthCallback(PairingCallback pairingCallback) {
            this.pairingCallback = pairingCallback;
            PairingDeviceManager.getPairingCallbacks().add(this);
        }

        /**
         * Any Throwable from authRequestedSync, runtime errors included, is stored in the future,
         * so the waiting authRequested call sees a failure rather than an unset value.
         */
        private void fetchAuthResult(final SettableFuture result) {
            try {
                result.set(PairingCallback.authRequestedSync(this.pairingCallback));
            } catch (Throwable th) {
                result.setException(th);
            }
        }

        public static void invokeFetchAuthResult(PairingDeviceManager.PairingAuthCallback callback, SettableFuture future) {
            callback.fetchAuthResult(future);
        }

        /**
         * Hands this callback and a fresh future to a kind 2 ServiceTaskRunner on the cached
         * executor, then blocks the calling thread until the future has a value. A null value, or
         * any Throwable while waiting, yields Integer.MIN_VALUE, which can't be told apart from a
         * genuine MIN_VALUE answer.
         */
        @Override
        public int requestPasskey() {
            com.google.common.util.concurrent.SettableFuture result = SettableFuture.create();
            ServiceTaskRunner task = new ServiceTaskRunner(2, this, result);
            ConcurrencyUtils.getCachedExecutor().execute(task);
            try {
                return result.get() == null ? Integer.MIN_VALUE : ((Integer) result.get()).intValue();
            } catch (Throwable e) {
                AbstractServiceDeviceManager.LOGGER.error("Error occurred retrieving auth details from partner app.", e);
                return Integer.MIN_VALUE;
            }
        }

        @Override
        public void authTimeout() {
            // ListenerDisconnectRunnable kind 5 takes its default branch, which calls
            // pairingCallback.authTimeout on the main handler's thread.
            AbstractServiceDeviceManager.mainHandler.post(new com.garmin.health.service.ListenerDisconnectRunnable(this.pairingCallback, 5));
        }
    }

    public static class ServiceAuthListener extends AbstractServiceDeviceManager.DevicePairedStateStub {
        public ServiceAuthListener(DevicePairedStateListener listener) {
            super(listener);
        }

        public static void runAuthRequest(ServiceAuthListener auth, SettableFuture future, IChannel remoteService, RemoteAuthCompletion iAuthCompletion) {
            auth.completeAuthRequest(future, remoteService, iAuthCompletion);
        }

        /**
         * Wraps the raw device and completion before handing them to the app's listener, then
         * stores the listener's boolean answer as the future's value; runAuthRequest is the static
         * route in.
         */
        private void completeAuthRequest(final SettableFuture complete, IChannel remoteService, RemoteAuthCompletion iAuthCompletion) {
            complete.set(listener.onAuthRequested(new SafeRemoteService(remoteService), new AbstractServiceDeviceManager.IAuthCompletionImpl(iAuthCompletion)));
        }

        @Override
        public boolean onAuthRequested(IChannel remoteService, RemoteAuthCompletion iAuthCompletion) {
            // Posts an AuthRequestTask of kind 1 to the main handler and waits on the future. Any
            // Exception raised while waiting becomes false, so a failed request counts as a
            // refusal.
            final SettableFuture future = SettableFuture.create();
            AbstractServiceDeviceManager.mainHandler.post(new AuthRequestTask(this, future, remoteService, iAuthCompletion, 1));
            try {
                return ((Boolean) Futures.getChecked(future, Exception.class)).booleanValue();
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Both helper objects share the base class's serviceReference. The ServiceResetRunnable is
     * registered on initFuture to run on the cached executor.
     */
    public PairingDeviceManager(AtomicReference<RemoteGHService> serviceReference, final SettableFuture<Void> initFuture, InitArgs initArgs) {
        super(serviceReference, initFuture, initArgs, new ServiceStateCallbacks(serviceReference), new PairingServiceManager(serviceReference));
        initFuture.addListener(new com.garmin.health.service.ServiceResetRunnable(), ConcurrencyUtils.getCachedExecutor());
    }

    public static CopyOnWriteArraySet getPairingCallbacks() {
        return pairingCallbacks;
    }

    /**
     * cancel(true) allows a running task to be interrupted.
     */
    private static void cancelAndInterrupt(ListenableFuture future) {
        future.cancel(true);
    }

    /**
     * The base class resets first, then the auth callbacks are dropped, then each pending future
     * gets its own kind 1 FutureCancelRunnable on the cached executor, which reaches
     * cancelAndInterrupt. The set is cleared right away while cancellation finishes asynchronously;
     * each runnable keeps its own reference to its future.
     */
    public static void onServiceDisconnected() {
        AbstractServiceDeviceManager.onServiceDisconnected();
        pairingCallbacks.clear();
        for (ListenableFuture<Void> future : pendingFutures3) {
            ConcurrencyUtils.getCachedExecutor().execute(new FutureCancelRunnable(future, 1));
        }
        pendingFutures3.clear();
    }

    public static void cancelFutureTask(ListenableFuture future) {
        cancelAndInterrupt(future);
    }
}
