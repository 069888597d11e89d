/*
 * Wraps a binder and a device as a Runnable. run() switches on kind and passes the binder, cast to
 * the stub type that kind expects, together with the device to one static handler.
 */
package com.garmin.health.service;

import android.os.Binder;

import com.garmin.health.IChannel;

/**
 * Runs one of several deferred binder callbacks; {@code kind} selects which one
 * is invoked with {@code binder} and {@code request}.
 */
public final class BinderDispatchTask implements Runnable {
    public final int kind;

    public final Binder binder; //NOSONAR

    public final IChannel request; //NOSONAR

    /**
     * Parameters come in the order binder, request, kind, unlike ServiceTaskRunner, which takes
     * kind first.
     */
    public BinderDispatchTask(Binder binder, IChannel request, int kind) {
        this.kind = kind;
        this.binder = binder;
        this.request = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AbstractServiceDeviceManager.DeviceConnectionStateStub.dispatchConnected(
                        (AbstractServiceDeviceManager.DeviceConnectionStateStub)binder,
                        request);
                return;
            case 1:
                AbstractServiceDeviceManager.DevicePairedStateStub.dispatchSetupComplete(
                        (AbstractServiceDeviceManager.DevicePairedStateStub)binder,
                        request);
                return;
            // Every kind other than 0 and 1, negative values included, reaches the sync-complete
            // handler.
            default:
                AbstractServiceDeviceManager.SyncListenerStub.dispatchComplete(
                        (AbstractServiceDeviceManager.SyncListenerStub)binder,
                        request);
                return;
        }
    }
}
