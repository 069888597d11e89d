/*
 * Maps an android.util.Pair to the long value that Subscriber.fileLength derives from it.
 */
package com.garmin.health;

import android.util.Pair;

import java.util.function.ToLongFunction;

public final class PairTimestampFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object obj) {
        return Subscriber.fileLength((Pair) obj);
    }
}
