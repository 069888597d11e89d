/*
 * Routes a callback result to one of two static helpers, picking the helper and the expected input
 * type by the kind fixed at construction.
 */
package com.garmin.health;

import com.garmin.health.customlog.LegacyLoggingStatus;

import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final DeviceOps.Callback handler;

    public ResultConsumer(final int kind, final DeviceOps.Callback handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            // Any kind other than 0 expects a LegacyLoggingStatus, and input of another type
            // throws ClassCastException.
            default: {
                LoggingDevice.notifyLoggingStatus(this.handler, (LegacyLoggingStatus)o);
                break;
            }
            case 0: {
                AbstractDeviceManager.deliverBytes(this.handler, (byte[])o);
                break;
            }
        }
    }
}
