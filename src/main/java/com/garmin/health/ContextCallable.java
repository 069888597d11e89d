/*
 * Callable whose case index picks the deferred work: 0 treats the target as a Context and returns
 * AbstractGarminHealth.stopSdk's result, and any other index asks an
 * ActivityContextSupplier target for its activity context.
 */
package com.garmin.health;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final int caseIndex;
    public final Object target;

    public ContextCallable(Object obj, int i) {
        caseIndex = i;
        target = obj;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0:
                return AbstractGarminHealth.stopSdk((Context) target);
            default:
                return ((ActivityContextSupplier) target).retrieveActivityContext();
        }
    }
}
