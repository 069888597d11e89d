/*
 * Wraps one of two started-phase steps of a HealthSdkActivity as a Runnable and calls it through
 * the activity's static bridges; every selector other than 0, negative values included, takes the
 * dispatch branch.
 */
package com.garmin.health.component;

/**
 * Runs markStarted (selector 0) or dispatchStarted (any other selector) on the activity.
 * */
public final class ActivityLifecycleRunnable implements Runnable {
    public final int selector;
    public final HealthSdkActivity activity;

    public ActivityLifecycleRunnable(HealthSdkActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(selector) {
            case 0: HealthSdkActivity.invokeMarkStarted(activity) ; break;
            default: HealthSdkActivity.invokeDispatchStarted(activity);
        }
    }
}
