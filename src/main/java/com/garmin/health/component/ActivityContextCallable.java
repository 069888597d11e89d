/*
 * Packs two unrelated tasks into one raw Callable chosen by selector, so the target's type must
 * match the selector or call() throws ClassCastException. The store branch records the wall-clock
 * millis and the time from the holder's clock while locking the StoreHolder, so calls sharing one
 * holder do not interleave, and it returns null.
 */
package com.garmin.health.component;

import persistence.StoreHolder;
import persistence.TimestampStore;

import java.util.concurrent.Callable;

/**
 * Selector 0 returns the activity's application context; any other selector records the current
 * time in the store held by the target.
 */
public final class ActivityContextCallable implements Callable {
    public final int selector;
    public final Object target;

    public ActivityContextCallable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch(selector) {
            case 0: return ((HealthSdkActivity)target).getApplicationContext();
            default: {
                StoreHolder container = ((StoreHolder) target);
                synchronized (container) {
                    ((TimestampStore) container.storeSupplier.get()).record(
                            System.currentTimeMillis(),
                            container.clockSupplier.get().getTime()
                    );
                    return null;
                }
            }
        }
    }
}
