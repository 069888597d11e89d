/*
 * Exposes one of two activity suppliers as a raw Callable returning Object, so callers must cast
 * the result: selector 0 yields checkPermissions' Void result and any other selector yields a
 * String.
 */
package com.garmin.health.component;

import java.util.concurrent.Callable;

/** Returns the activity's checkPermissions() result (selector 0) or its license string (any other selector). */
public final class ActivityValueCallable implements Callable {
    public final int selector;
    public final HealthSdkActivity activity;

    public ActivityValueCallable(HealthSdkActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        switch(selector) {
            case 0: return activity.checkPermissions();
            default: return activity.provideLicenseString();
        }
    }
}
