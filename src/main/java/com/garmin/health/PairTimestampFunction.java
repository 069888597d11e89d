/*
 * Maps an android.util.Pair to the long value that UsbSyncSession.fileLength derives from it.
 */
package com.garmin.health;

import android.util.Pair;

import java.util.function.ToLongFunction;

public final class PairTimestampFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return UsbSyncSession.fileLength((Pair) obj);
    }
}
