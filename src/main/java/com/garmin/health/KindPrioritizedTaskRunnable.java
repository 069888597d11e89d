/*
 * Runs a step tied to a PrioritizedTask. Kind 0 notifies the task's listener with a
 * DeviceFeatureSupport value. Any other kind releases a connection task keyed by a String.
 */
package com.garmin.health;

public final class KindPrioritizedTaskRunnable implements Runnable {
    public final int kind;
    public final PrioritizedTask owner;
    public final Object value;

    public KindPrioritizedTaskRunnable(PrioritizedTask prioritizedTask, Object obj, int kind) {
        this.kind = kind;
        this.owner = prioritizedTask;
        this.value = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FeatureSupportManager.SetupCallback.notifyListenerNow(this.owner, (DeviceFeatureSupport) this.value);
                return;
            default:
                // The default branch casts the owner to AbstractDeviceManagerDelegate, so this kind only
                // works when the task is a device manager.
                AbstractDeviceManagerDelegate.releaseConnectionTask((AbstractDeviceManagerDelegate) this.owner, (String) this.value);
                return;
        }
    }
}
