/*
 * Packages a deferred callback as a Runnable so that another component can run it later. The
 * constructor fixes kind, target and argument. run() switches on kind, casts both objects to the
 * types that branch expects and passes them to one static helper. Each kind therefore needs its
 * own pair of object types.
 */
package com.garmin.health.service;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.IChannel;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Runs one of several deferred callbacks; {@code kind} selects which one
 * is invoked with {@code target} and {@code argument}.
 */
public final class ServiceTaskRunner implements Runnable {
    /**
     * Values 0 to 4 each pick a specific helper. Any other value, negative ones included, falls
     * through to the sync-started handler.
     */
    public final int kind;

    /**
     * Must be an instance of the type that the chosen kind casts it to, or run() throws
     * ClassCastException.
     */
    public final Object target; //NOSONAR

    public final Object argument; //NOSONAR

    public ServiceTaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Each branch returns right after its call, so at most one helper runs per invocation.
        switch (kind) {
            case 0:
                AbstractServiceDeviceManager.DeviceConnectionStateStub.dispatchDisconnected(
                        (AbstractServiceDeviceManager.DeviceConnectionStateStub)target,
                        (IChannel)argument);
                return;
            case 1:
                AbstractServiceDeviceManager.DeviceScannerStub.dispatchBatchScanned(
                        (AbstractServiceDeviceManager.DeviceScannerStub)target,
                        (ArrayList)argument);
                return;
            case 2:
                PairingDeviceManager.PairingAuthCallback.invokeFetchAuthResult(
                        (PairingDeviceManager.PairingAuthCallback)target,
                        (SettableFuture)argument);
                return;
            case 3:
                AbstractServiceDeviceManager.DevicePairedStateStub.dispatchPaired(
                        (AbstractServiceDeviceManager.DevicePairedStateStub)target,
                        (IChannel)argument);
                return;
            case 4:
                // Generic type arguments are erased, so this cast checks only that the target is a
                // Consumer, not what it consumes.
                AbstractServiceDeviceManager.HealthServiceProxy.dispatchResult(
                        (Consumer<LoggingResult>)target,
                        (LoggingResult)argument);
                return;
            default:
                AbstractServiceDeviceManager.SyncListenerStub.dispatchStarted(
                        (AbstractServiceDeviceManager.SyncListenerStub)target,
                        (IChannel)argument);
                return;
        }
    }
}
