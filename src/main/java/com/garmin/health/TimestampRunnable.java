/*
 * Carries a long value into a later run. Kind 0 passes it to the device proxy's
 * clearSyncTimestamp, and any other kind passes it to the service stub's releaseSession.
 */
package com.garmin.health;

public final class TimestampRunnable implements Runnable {
    public final int kind;
    public final long timestamp;

    public TimestampRunnable(long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AbstractGarminHealthService.DeviceProxy.clearSyncTimestamp(this.timestamp);
                return;
            default:
                AbstractGarminHealthService.ServiceStub.releaseSession(this.timestamp);
                return;
        }
    }
}
