/*
 * Packs four one-argument operations into a single Function object whose index picks the
 * operation: three run on an AbstractDeviceManagerDelegate receiver and one on a Consumer2.
 */
package com.garmin.health;

import android.util.Pair;

import java.util.function.Function;

import callbacks.Consumer2;

/**
 * Function that dispatches to one of several static handlers, selected by index, passing the
 * captured receiver.
 */
public final class DispatchingFunction implements Function {

    /**
     * Cast to AbstractDeviceManagerDelegate for indexes 0 to 2 and to Consumer2 otherwise, so it must
     * match the index or apply throws ClassCastException.
     */
    public final Object receiver;
    public final int index;

    public DispatchingFunction(Object handlerInstance, int delegateIndex) {
        this.index = delegateIndex;
        this.receiver = handlerInstance;
    }

    @Override
    public Object apply(Object t) {
        // The argument t must be a String for indexes 0 and 2 and a Pair for index 1.
        switch (index) {
            case 0:
                return AbstractDeviceManagerDelegate.releaseConnectionTask(
                        (AbstractDeviceManagerDelegate) receiver, (String) t);
            case 1:
                return AbstractDeviceManagerDelegate.handlePairResult(
                        (AbstractDeviceManagerDelegate) receiver, (Pair) t);
            case 2:
                return ((AbstractDeviceManagerDelegate) receiver).getDevice((String) t);
            default:
                // Any index outside 0 to 2, negative ones included, lands here and passes t
                // through uncast.
                return MesgCountingListener.notifyConsumer((Consumer2) receiver, t);
        }
    }
}
