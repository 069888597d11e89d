/*
 * Wraps one of six actions as a Runnable chosen by kind: accepting Bluetooth connections, stopping
 * reconnect tasks, closing a database Cursor, closing a reliable channel, invoking a callback, or
 * completing a callback without data.
 */
package com.garmin.health;

import android.database.Cursor;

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
                BluetoothClassicAcceptor.acceptConnections((BluetoothClassicAcceptor) this.target);
                return;
            case 1:
                AbstractDeviceManager2.stopReconnectTasks((AbstractDeviceManager2) this.target);
                return;
            case 2:
                ((Cursor) this.target).close();
                return;
            case 3:
                ReliableChannel.closeChannel((ReliableChannel) this.target);
                return;
            case 4:
                CallbackRunner.invokeCallback((k5.a_2) this.target);
                return;
            default:
                CallbackNotifier.completeWithoutData((ICallback) this.target);
                return;
        }
    }
}
