/*
 * Defers one of three single-object actions to a later run. Kind 0 has a device manager run
 * initializeConnections, kind 1 runs a connection-aware feature query, and any other kind hands the
 * captured callback to DeadServiceStub.sendNull.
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
                ((AbstractDeviceManagerDelegate) this.target).initializeConnections();
                return;
            case 1:
                FeatureSupportManager.ConnectionAwareQuery query = (FeatureSupportManager.ConnectionAwareQuery) this.target;
                query.queryAsync(query.pendingResult);
                return;
            default:
                DeadServiceStub.sendNull((ICallback) this.target);
                return;
        }
    }
}
