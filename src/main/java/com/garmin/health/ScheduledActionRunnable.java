/*
 * Defers one of five two-argument actions, chosen by index, with the receiver and the data
 * captured at construction. The casts in run fix the types each index expects.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.device.sharing.management.dtos.SharedDeviceInfo;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runnable that dispatches to one of several static handlers, selected by index, passing the
 * captured arguments.
 */
public final class ScheduledActionRunnable implements Runnable {
    public final int index;

    public final Object instance;

    public final Object targetData;

    public ScheduledActionRunnable(int argId, Object dispatcher, Object dataContext) {
        this.index = argId;
        this.instance = dispatcher;
        this.targetData = dataContext;
    }

    @Override
    public void run() {
        // Index 0 needs a RealTimeDataBridge and a Device, 1 a LifecycleCallbacks and a Context, 2 a
        // DeviceSyncManager and a LoggingDevice, 3 a ListenableFuture and a SettableFuture. A mismatch throws
        // ClassCastException when run executes.
        switch (index) {
            case 0:
                RealTimeDataBridge.enqueueDevice((RealTimeDataBridge) instance, (Device) targetData);
                break;
            case 1:
                ControlCenter.notifyComponentBackground(
                        (LifecycleCallbacks) instance, (Context) targetData);
                break;
            case 2:
                DeviceSyncManager.startSync((DeviceSyncManager) instance, (LoggingDevice) targetData);
                break;
            case 3:
                ConnectIqAppManager.transferItems(
                        (ListenableFuture) instance,
                        (SettableFuture) targetData);
                break;
            default:
                // Reached by index 4 and by any unlisted index, negatives included; it expects a
                // SharedDeviceReconciler and a SharedDeviceInfo.
                ((SharedDeviceReconciler) instance).getConfig().onDeviceUpdated((SharedDeviceInfo) targetData);
                break;
        }
    }
}
