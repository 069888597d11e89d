/*
 * Runs a passkey request on the main thread for PairingDeviceManager.ServiceAuthListener: it hands
 * the device and the completion to the app's listener and stores the listener's answer in the
 * future that the binder thread waits on.
 */
package tasks;

import com.garmin.health.RemoteAuthCompletion;
import com.garmin.health.IChannel;
import com.garmin.health.service.PairingDeviceManager;
import com.google.common.util.concurrent.SettableFuture;

public final class AuthRequestTask implements Runnable {
    public final int kind;
    public final PairingDeviceManager.ServiceAuthListener listener;
    public final SettableFuture future;
    public final IChannel device;
    public final RemoteAuthCompletion completion;

    public AuthRequestTask(PairingDeviceManager.ServiceAuthListener listener, SettableFuture future, IChannel device,
            RemoteAuthCompletion completion, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.future = future;
        this.device = device;
        this.completion = completion;
    }

    @Override
    public void run() {
        PairingDeviceManager.ServiceAuthListener.runAuthRequest(listener, future, device, completion);
    }
}
