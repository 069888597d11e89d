/*
 * Wraps one of six actions as a Runnable chosen by kind: accepting Bluetooth connections, shutting
 * down the devices, closing a database Cursor, closing a reliable channel, invoking a callback, or
 * completing a callback without data.
 */
package com.garmin.health;

import android.database.Cursor;

import kotlin.jvm.functions.Function0;

public final class CloseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CloseRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BluetoothClassicAcceptor) this.target).acceptConnections();
                return;
            case 1:
                ((AbstractDeviceManagerDelegate) this.target).shutdownAllDevices();
                return;
            case 2:
                ((Cursor) this.target).close();
                return;
            case 3:
                ((ServiceWriter) this.target).close();
                return;
            case 4:
                ((Function0<?>) this.target).invoke();
                return;
            default:
                DeadServiceStub.sendNullData((ICallback) this.target);
                return;
        }
    }
}
