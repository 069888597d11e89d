/*
 * Defers one of three single-object actions to a later run. Kind 0 passes a device manager to
 * processPendingTasks, kind 1 runs a connection-aware feature query, and any other kind hands the
 * captured callback to notifyNoData.
 */
package com.garmin.health;

public final class KindRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public KindRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AbstractDeviceManager2.processPendingTasks((AbstractDeviceManager2) this.target);
                return;
            case 1:
                FeatureSupportManager.ConnectionAwareQuery.runQuery((FeatureSupportManager.ConnectionAwareQuery) this.target);
                return;
            default:
                CallbackNotifier.notifyNoData((ICallback) this.target);
                return;
        }
    }
}
