/*
 * Packs two three-argument UsbSyncSession operations into a single Callable, chosen by index 0 or by
 * any other value. The arguments are fixed at construction and cast when call runs.
 */
package com.garmin.health;

import com.garmin.health.usb.UsbFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Callable that dispatches to one of two static {@link UsbSyncSession} handlers, selected by index,
 * passing the captured arguments.
 */
public final class DispatchingCallable implements Callable {

    public final UsbSyncSession instance;
    public final int index;

    /**
     * Typed Serializable because both values it is cast to, an AtomicReference for index 0 and an
     * ArrayList otherwise, are Serializable.
     */
    public final Serializable secondArg;

    public final Object firstArg;

    public final Object thirdArg;

    /**
     * Parameters arrive in a different order from the handler arguments: the second parameter
     * becomes secondArg, the third firstArg and the fourth thirdArg.
     */
    public DispatchingCallable(
            UsbSyncSession dispatcher,
            Serializable contentFuture,
            Object transportRef,
            Object syncTransfer,
            int argId) {
        this.index = argId;
        this.instance = dispatcher;
        this.secondArg = contentFuture;
        this.firstArg = transportRef;
        this.thirdArg = syncTransfer;
    }

    @Override
    public Object call() {
        // For index 0, firstArg must be a DeviceTransport and thirdArg a UsbFileInfo. For any
        // other index they must be an AbstractSyncTransfer and a HashMap, or call throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return UsbSyncSession.startFileTransfer(
                        instance,
                        (AtomicReference) secondArg,
                        (DeviceTransport) firstArg,
                        (UsbFileInfo) thirdArg);
            default:
                return UsbSyncSession.dispatchTransfers(
                        instance,
                        (ArrayList) secondArg,
                        (AbstractSyncTransfer) firstArg,
                        (HashMap) thirdArg);
        }
    }
}
