/*
 * Tells a client's sync listener, on its handler's thread, that a sync failed: posted by
 * AbstractServiceDeviceManager.SyncListenerStub with the device and the SyncException.
 */
package callbacks;

import com.garmin.health.IChannel;
import com.garmin.health.service.AbstractServiceDeviceManager;
import com.garmin.health.sync.SyncException;

public final class SyncFailureRunnable implements Runnable {
    public final int kind;
    public final AbstractServiceDeviceManager.SyncListenerStub listener;
    public final IChannel device;
    public final SyncException exception;

    public SyncFailureRunnable(AbstractServiceDeviceManager.SyncListenerStub listener, IChannel device,
            SyncException exception, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.device = device;
        this.exception = exception;
    }

    @Override
    public void run() {
        AbstractServiceDeviceManager.SyncListenerStub.dispatchSyncFailed(listener, device, exception);
    }
}
