/*
 * Accepts two values and routes them by kind. Kind 0 dispatches an Integer and a byte array as a
 * packet through the multi-link communicator. Other kinds forward an accelerometer configuration
 * and a logging error together.
 */
package com.garmin.health;

import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.LoggingError;

import java.util.function.BiConsumer;

public final class KindBiConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public KindBiConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // intValue unboxes the first argument, so a null there throws a
                // NullPointerException before the packet is dispatched.
                MultiLinkCommunicator.dispatchPacket((MultiLinkCommunicator) this.target, ((Integer) obj).intValue(), (byte[]) obj2);
                return;
            default:
                BaseDevice.forwardAccelerometerDeliver((kotlin.jvm.functions.Function1) this.target, (AccelerometerConfiguration) obj, (LoggingError) obj2);
                return;
        }
    }
}
