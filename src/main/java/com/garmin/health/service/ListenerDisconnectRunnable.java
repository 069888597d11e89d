/*
 * Runnable that defers one listener action chosen by kind. Kind 0 detaches a
 * DeviceConnectionStateStub, kind 1 calls registerClientFor on a manager, and kinds 2 to 4 call
 * onServiceDisconnected on a paired-state, connection-state or sync listener.
 */
package com.garmin.health.service;

import com.garmin.health.DeviceConnectionStateListener;
import com.garmin.health.DevicePairedStateListener;
import com.garmin.health.PairingCallback;
import com.garmin.health.sync.SyncListener;

public final class ListenerDisconnectRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerDisconnectRunnable(Object listener, int n) {
        this.kind = n;
        this.target = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AbstractServiceDeviceManager.DeviceConnectionStateStub) this.target).detachListener();
                return;
            case 1:
                AbstractServiceDeviceManager.runRegisterClient((AbstractServiceDeviceManager) this.target);
                return;
            case 2:
                ((DevicePairedStateListener) this.target).onServiceDisconnected();
                return;
            case 3:
                ((DeviceConnectionStateListener) this.target).onServiceDisconnected();
                return;
            case 4:
                ((SyncListener) this.target).onServiceDisconnected();
                return;
            // PairingAuthCallback.authTimeout posts kind 5 to reach this branch, and the target
            // must then be a PairingCallback.
            default:
                ((PairingCallback) this.target).authTimeout();
        }
    }
}
