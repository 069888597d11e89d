/*
 * Packages a two-argument call as a Runnable so it can be posted and run later. kind picks one of
 * nine handlers, and target and arg are cast to that handler's parameter types only when run
 * executes.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.health.sync.SyncListener;

import kotlin.jvm.functions.Function1;

public final class KindedRunnable implements Runnable {
    public final Object arg;
    public final int kind;
    public final Object target;

    /**
     * The constructor takes kind first, while the other runnables here take it last. Arguments
     * passed in the wrong order still compile and fail only when run.
     */
    public KindedRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BluetoothClassicAcceptor) this.target).start((BluetoothClassicAcceptor.AcceptorDelegate) this.arg);
                return;
            case 1:
                ((AbstractDeviceManagerDelegate) this.target).attemptManualReconnect((BluetoothDeviceCandidate) this.arg);
                return;
            case 2:
                // For kind 2 the target is an Object array rather than a manager instance, so the
                // creator must store that array in target.
                AbstractDeviceManagerDelegate.runLocked((Object[]) this.target, (UsbSyncSession) this.arg);
                return;
            case 3:
                AbstractDeviceManagerDelegate.dispatchSetupComplete((DevicePairedStateListener) this.target, (LoggingDevice) this.arg);
                return;
            case 4:
                ControlCenter.notifyComponentBackground((LifecycleCallbacks) this.target, (Context) this.arg);
                return;
            case 5:
                SyncListenerBroadcaster.dispatchSyncStarted((SyncListener) this.target, (Device) this.arg);
                return;
            case 6:
                ((FeatureSupportManager) this.target).clearSetup((CoreDevice) this.arg);
                return;
            case 7:
                ((AbstractDeviceUnpairTask) this.target).notifyDeviceUnpaired((DevicePairedStateListener) this.arg);
                return;
            // Every kind above 7, and any negative kind, reaches the sync-listener dispatch, so an
            // unexpected kind value is never rejected.
            default:
                ((Function1<SyncListener, ?>) this.target).invoke((SyncListener) this.arg);
                return;
        }
    }
}
