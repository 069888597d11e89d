/*
 * Service side that turns local SDK events into calls on remote binder callbacks. PairingScanner
 * pairs a scanned device on a worker thread and reports the device or a GHException.
 * PasskeyAuthHandler relays authentication requests, and LoggingDeviceProxy turns logging results
 * into onLoggingConfig or onLoggingError. Every remote call is guarded for RemoteException, which
 * is logged. When a listener cannot be reached, the local operation is still answered or switched
 * off.
 */
package com.garmin.health;

import android.os.RemoteException;

import com.garmin.health.bluetooth.PairingFailedException;
import com.garmin.health.customlog.LoggingConfiguration;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.LoggingType;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class GarminHealthService extends AbstractGarminHealthService {
    private static final CopyOnWriteArrayList<ListenableFuture<Void>> pendingFutures2 = new CopyOnWriteArrayList<>();

    @Override
    public void releaseResources() {
        // Empties the static list, which all instances share.
        pendingFutures2.clear();
    }

    public static class PairingScanner extends AbstractGarminHealthService.ServiceStub {
        /**
         * Public static route to the private pairDevice, so code outside this class can start the
         * blocking pairing.
         */
        public static void runPairing(ScannedBleDevice scannedBleDevice, PairingCallbackImpl pairingCallbackImpl, ICallback consumerCallback) {
            pairDevice(scannedBleDevice, pairingCallbackImpl, consumerCallback);
        }

        public PairingScanner(Function<Long, Boolean> function) {
            super(function);
        }

        @Override
        public void notifyDeviceFound(ICallback consumerCallback, IDeviceCallback iDeviceCallback, ScannedBleDevice scannedBleDevice) {
            // The time taken here becomes the key under which this pairing's callback is stored in
            // transfers.
            long nanoTime = System.nanoTime();
            PairingCallbackImpl pairingCallbackImpl = new PairingCallbackImpl(iDeviceCallback);
            // Pairing blocks on a future, so it runs on the cached executor and this method
            // returns at once. The callback is put into transfers after the task is submitted.
            ConcurrencyUtils.getCachedExecutor().execute(new MultiTaskRunnable(scannedBleDevice, pairingCallbackImpl, consumerCallback, 4));
            AbstractGarminHealthService.transfers.put(nanoTime, pairingCallbackImpl);
        }

        @Override
        public RequestManager getSensorManager() {
            // Builds a new RequestManagerStub subclass, with no overrides, on each call.
            return new RequestManager.RequestManagerStub() {
            };
        }

        @Override
        public IDeviceDefinition getStorage() {
            return null;
        }

        /**
         * Blocks on DeviceManager.asyncPair's future, then sends the paired device, wrapped in a
         * LoggingDeviceProxy, to onDataChanged. Any Throwable from pairing or from that send is
         * reported through onException.
         */
        private static void pairDevice(ScannedBleDevice scannedBleDevice, PairingCallbackImpl pairingCallbackImpl, ICallback consumerCallback) {
            try {
                consumerCallback.onDataChanged(new LoggingDeviceProxy(DeviceManager.asyncPair(scannedBleDevice, pairingCallbackImpl).get()));
            } catch (Throwable throwable) {
                try {
                    // Future.get wraps a task's failure in an ExecutionException, so a
                    // PairingFailedException appears as the cause. Any other failure is converted
                    // with createFromException(throwable, 1).
                    if (throwable.getCause() instanceof PairingFailedException) {
                        consumerCallback.onException(new GHException(throwable.getCause()));
                    } else {
                        consumerCallback.onException(new GHException(PairingFailedException.createFromException(throwable, 1)));
                    }
                } catch (RemoteException e) {
                    AbstractGarminHealthService.logRemoteException(e);
                }
            }
        }
    }

    public static class PasskeyAuthHandler extends AbstractGarminHealthService.PairedStateProxy {
        public PasskeyAuthHandler(RemoteDevicePairedStateListener pairedListener) {
            super(pairedListener);
        }

        @Override
        public boolean onAuthRequested(Device device, AuthCompletion authCompletion) {
            try {
                return this.pairedListener.onAuthRequested(AbstractGarminHealthService.DeviceProxy.create(device), new AbstractGarminHealthService.PasskeyCallbackProxy(authCompletion));
            } catch (RemoteException e) {
                // With the listener unreachable, the completion still receives passkey -1 and the
                // request is declined, so the authentication always gets an answer.
                AbstractGarminHealthService.logRemoteException(e);
                authCompletion.setPasskey(-1);
                return false;
            }
        }
    }

    /**
     * Adds nothing to LoggingConsumerBase; it only passes its string to that constructor.
     */
    public static abstract class DeviceBase extends AbstractGarminHealthService.LoggingConsumerBase {
        public DeviceBase(String str) {
            super(str);
        }
    }

    /**
     * Relays the remote logging calls to the CoreDevice held by DeviceProxy. Each start method
     * works asynchronously, delivers its result later through the ICallback, and returns 30
     * at once whether or not a device is present.
     */
    public static class LoggingDeviceProxy extends AbstractGarminHealthService.DeviceProxy {
        public LoggingDeviceProxy(Device device) {
            super(device);
        }

        public LoggingDeviceProxy(Throwable throwable) {
            super(throwable);
        }

        @Override
        public int startLogging(LoggingType loggingType, ICallback consumerCallback) {
            CoreDevice coreDevice = this.device;
            // Without a device nothing is requested and the callback is never invoked.
            if (coreDevice != null) {
                coreDevice.getLoggingStatus(loggingType, new KindInvoker(consumerCallback, 1));
            }
            return 30;
        }

        @Override
        public int startLoggingWithPeriod(LoggingType loggingType, boolean enabled, int i, ICallback consumerCallback) {
            CoreDevice coreDevice = this.device;
            if (coreDevice != null) {
                // The lambda captures the callback, type and interval so that the reply handler
                // can repeat the same request with logging turned off.
                coreDevice.setLoggingWithInterval(loggingType, enabled, i, result -> notifyLoggingIntervalResult(consumerCallback, loggingType, i, result));
            }
            return 30;
        }

        /**
         * A Success value is sent as a LoggingConfiguration. Any other result is cast to Failure
         * and its reason sent as a LoggingError, so a result of another type throws
         * ClassCastException. Returns null, which is the only NoValue produced here.
         */
        private kotlin.Unit notifyLoggingIntervalResult(ICallback consumerCallback, LoggingType loggingType, int i, GarminHealthResult garminHealthResult) {
            try {
                if (garminHealthResult instanceof Success) {
                    consumerCallback.onLoggingConfig((LoggingConfiguration) ((Success) garminHealthResult).getValue());
                } else {
                    consumerCallback.onLoggingError((LoggingError) ((Failure) garminHealthResult).getReason());
                }
            } catch (RemoteException e) {
                AbstractGarminHealthService.logRemoteException(e);
                // The client could not be told, so logging for this type is switched off, at the
                // same interval, rather than left running unreported.
                this.device.setLoggingWithInterval(loggingType, false, i, new LevelInvoker(1));
            }
            return null;
        }

        @Override
        public int startLoggingWithFlag(LoggingType loggingType, boolean enabled, ICallback consumerCallback) {
            CoreDevice coreDevice = this.device;
            if (coreDevice != null) {
                coreDevice.setLogging(loggingType, enabled, result -> notifyLoggingResult(consumerCallback, loggingType, result));
            }
            return 30;
        }

        private kotlin.Unit notifyLoggingResult(ICallback consumerCallback, LoggingType loggingType, GarminHealthResult garminHealthResult) {
            try {
                if (garminHealthResult instanceof Success) {
                    consumerCallback.onLoggingConfig((LoggingConfiguration) ((Success) garminHealthResult).getValue());
                } else {
                    consumerCallback.onLoggingError((LoggingError) ((Failure) garminHealthResult).getReason());
                }
            } catch (RemoteException e) {
                AbstractGarminHealthService.logRemoteException(e);
                // Same reasoning as the interval variant: an unreachable client switches this
                // logging type back off.
                this.device.setLogging(loggingType, false, new LevelInvoker(5));
            }
            return null;
        }

        /**
         * Same Success/Failure dispatch, but with no device to undo anything on, so a
         * RemoteException is only logged.
         */
        private static kotlin.Unit notifyResult(ICallback consumerCallback, GarminHealthResult garminHealthResult) {
            try {
                if (garminHealthResult instanceof Success) {
                    consumerCallback.onLoggingConfig((LoggingConfiguration) ((Success) garminHealthResult).getValue());
                } else {
                    consumerCallback.onLoggingError((LoggingError) ((Failure) garminHealthResult).getReason());
                }
                return null;
            } catch (RemoteException e) {
                AbstractGarminHealthService.logRemoteException(e);
                return null;
            }
        }

        /**
         * Discards the result. It is reached through ignoreLoggingResult.
         */
        private static kotlin.Unit ignoreResult(GarminHealthResult garminHealthResult) {
            return null;
        }

        /**
         * Discards the result. It is reached through skipLoggingResult.
         */
        private static kotlin.Unit skipResult(GarminHealthResult garminHealthResult) {
            return null;
        }

        /**
         * Public static access to the private handler for use outside this class.
         */
        public static kotlin.Unit skipLoggingResult(GarminHealthResult garminHealthResult) {
            return skipResult(garminHealthResult);
        }

        public static kotlin.Unit ignoreLoggingResult(GarminHealthResult garminHealthResult) {
            return ignoreResult(garminHealthResult);
        }

        @Override
        public boolean isDownloadingLoggedData() {
            Device coreDevice = this.device;
            return coreDevice != null && coreDevice.isDownloadingLoggedData();
        }

        /**
         * Public static access to notifyResult for use outside this class.
         */
        public static kotlin.Unit dispatchResult(ICallback consumerCallback, GarminHealthResult garminHealthResult) {
            return notifyResult(consumerCallback, garminHealthResult);
        }
    }
}
