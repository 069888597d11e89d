/*
 * Defers one of four two-argument actions, chosen by index, to whatever thread runs it. The
 * instance and targetData fields carry the arguments, and their expected types differ by index.
 */
package com.garmin.health;

import android.content.Context;

/**
 * Runnable that dispatches to one of several static handlers, selected by index, passing the
 * captured arguments.
 */
public final class ConnectionActionRunnable implements Runnable {
    public final int index;

    public final Object instance;

    public final Object targetData;

    public ConnectionActionRunnable(int argId, Object dispatcher, Object dataContext) {
        this.index = argId;
        this.instance = dispatcher;
        this.targetData = dataContext;
    }

    @Override
    public void run() {
        // Index 0 needs a DevicePairedStateListener and a LoggingDevice, 1 a LifecycleCallbacks
        // and a Context, and any index above 2 a FeatureSupportManager and a Device. A mismatch
        // throws ClassCastException when run executes.
        switch (index) {
            case 0:
                // Notify device paired callback
                LoggingDevice paired = (LoggingDevice) targetData;
                AbstractDeviceManagerDelegate.dispatchPaired(
                        (DevicePairedStateListener) instance, paired);
                break;
            case 1:
                ControlCenter.notifyComponentForeground(
                        (LifecycleCallbacks) instance, (Context) targetData);
                break;
            case 2:
                // The roles swap here: instance holds the Context and targetData the
                // AbstractRemoteConfig.
                SmartNotificationsConfig.registerMappers((Context) instance, (AbstractRemoteConfig) targetData);
                break;
            default:
                ((FeatureSupportManager) instance).stopSetup((Device) targetData);
                break;
        }
    }
}
