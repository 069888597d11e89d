/*
 * Runs one of three parameterless static actions chosen by kind: cancelling a passkey request,
 * cancelling a pending restart, or, for any other kind, notifying a missed call.
 */
package com.garmin.health;

public final class KindStaticActionRunnable implements Runnable {
    public final int kind;

    public KindStaticActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AbstractDeviceManagerDelegate.PasskeyRequestCallback.cancel();
                return;
            case 1:
                AbstractGarminHealth.cancelPendingRestart();
                return;
            default:
                PhoneCallListener.notifyMissedCall();
                return;
        }
    }
}
