/*
 * Defers one of two AbstractDeviceManagerDelegate operations, chosen by index 0 or by any other value.
 * The manager, a listener and a state value are captured at construction.
 */
package com.garmin.health;

import java.io.Serializable;
import java.util.function.Consumer;

/**
 * Runnable that dispatches to one of two static {@link AbstractDeviceManagerDelegate} handlers, selected
 * by index, passing the captured arguments.
 */
public final class StateNotifyRunnable implements Runnable {
    public final int index;

    /**
     * Holds a String for index 0 and a byte array otherwise. Arrays are Serializable, so both fit
     * the field type.
     */
    public final Serializable state;

    public final AbstractDeviceManagerDelegate callbackTarget;

    public final Object callback;

    /**
     * The index is the last parameter, and listener is stored in callback.
     */
    public StateNotifyRunnable(
            AbstractDeviceManagerDelegate dispatcher, Object listener, Serializable args, int argId) {
        this.index = argId;
        this.callbackTarget = dispatcher;
        this.callback = listener;
        this.state = args;
    }

    @Override
    public void run() {
        // Index 0 expects callback to be a SyncTrackingUnpairTask; any other index expects a
        // Consumer, or run throws ClassCastException.
        switch (index) {
            case 0:
                SyncTrackingUnpairTask syncController = (SyncTrackingUnpairTask) this.callback;
                AbstractDeviceManagerDelegate.runForgetTask(
                        this.callbackTarget, syncController, (String) this.state);

                break;
            default:
                AbstractDeviceManagerDelegate.sendCommandResponse(
                        this.callbackTarget, (Consumer) this.callback, (byte[]) this.state);

                break;
        }
    }
}
