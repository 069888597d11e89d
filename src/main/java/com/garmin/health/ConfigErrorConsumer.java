/*
 * BiConsumer that forwards a logging configuration and its LoggingError to a DeviceOps.Callback
 * through BaseDevice. Index 0 handles a zero-crossing configuration; any other index handles an
 * accelerometer configuration.
 */
package com.garmin.health;

import com.garmin.health.customlog.AccelerometerConfiguration;
import com.garmin.health.customlog.LoggingError;
import com.garmin.health.customlog.ZeroCrossingConfiguration;

import java.util.function.BiConsumer;

public final class ConfigErrorConsumer implements BiConsumer {
    public final int caseIndex;
    public final kotlin.jvm.functions.Function1 callback;

    public ConfigErrorConsumer(int i, kotlin.jvm.functions.Function1 callback) {
        caseIndex = i;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Arguments arrive as (configuration, error). Swapped arguments or the wrong configuration
        // type for the index make the casts throw ClassCastException.
        switch (caseIndex) {
            case 0:
                BaseDevice.forwardZeroCrossingPost(callback, (ZeroCrossingConfiguration) obj, (LoggingError) obj2);
                return;
            default:
                BaseDevice.forwardAccelerometerPost(callback, (AccelerometerConfiguration) obj, (LoggingError) obj2);
                return;
        }
    }
}
