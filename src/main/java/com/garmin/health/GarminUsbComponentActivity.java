/*
 * Adapts the USB handler callbacks of AbstractUsbConnectionComponentActivity into on-prefixed
 * hooks for subclasses, and routes transfer requests to a DeviceManager. The constructor registers
 * the activity as its own UsbHandlerDelegate, so every delegate call lands back in this class.
 * Most overrides are final and only forward their arguments, so a subclass reacts through the
 * hooks and cannot replace the forwarding. Transfer start and transfer status queries fetch the
 * manager afresh through loadDeviceManager on each call. A null manager turns them into a no-op or
 * a false answer.
 */
package com.garmin.health;

import com.garmin.health.usb.AbstractUsbConnectionComponentActivity;
import com.garmin.health.usb.GarminUsbDeviceInfo;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbDeviceInfo;
import com.garmin.health.usb.UsbError;
import com.google.common.util.concurrent.SettableFuture;

import java.util.function.Function;

/**
 * Base activity that forwards USB connection callbacks to abstract hooks implemented by
 * subclasses. The connection handling itself lives in {@link
 * AbstractUsbConnectionComponentActivity}.
 */
public abstract class GarminUsbComponentActivity extends AbstractUsbConnectionComponentActivity
        implements UsbHandlerDelegate {

    /** Registers this activity as its own USB handler delegate. */
    public GarminUsbComponentActivity() {
        // Registration happens in the superclass-side constructor, before any subclass field
        // initializers run, so the delegate is set as soon as the object exists.
        setUsbHandlerDelegate(this);
    }

    /** Called whenever a USB device is attached. Does nothing by default. */
    public void onDeviceAttached(int usbId) {}

    /**
     * Not final, unlike the other forwarding overrides, so a subclass may replace this method as
     * well as the onDeviceAttached hook.
     */
    @Override
    public void deviceAttached(int usbId) {
        onDeviceAttached(usbId);
    }

    /** Fetches the {@link DeviceManager} for the USB interactions. */
    public abstract DeviceManager loadDeviceManager();

    @Override
    public final void deviceDisconnected(
            GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowReconnect) {
        // Takes the id from usbDeviceInfo.usbId() rather than from a separate parameter, so
        // usbDeviceInfo must not be null or this throws NullPointerException.
        onDeviceDisconnected(usbDeviceInfo.usbId(), usbDeviceInfo, allowReconnect);
    }

    /**
     * Called when a USB device is disconnected.
     *
     * @param usbId the device ID
     * @param usbDeviceInfo info of the disconnected device
     * @param allowReconnect future handed over with the disconnection
     */
    public abstract void onDeviceDisconnected(
            int usbId, GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowReconnect);

    @Override
    public final void deviceReconnected(
            int usbId, GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowReconnect) {
        // The id, the info and the future go to the hook unchanged, with no checks.
        onDeviceReconnected(usbId, usbDeviceInfo, allowReconnect);
    }

    /**
     * Called when a previously disconnected USB device is reconnected.
     *
     * @param usbId the device ID
     * @param usbDeviceInfo info of the reconnected device
     * @param allowTransfer future handed over with the reconnection
     */
    public abstract void onDeviceReconnected(
            int usbId, GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowTransfer);

    @Override
    public final void deviceDiscovered(
            int usbId, GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowReconnect) {
        // Same pass-through pattern as deviceReconnected; the future is handed on untouched.
        onDeviceDiscovered(usbId, usbDeviceInfo, allowReconnect);
    }

    /**
     * Called when a USB device is discovered.
     *
     * @param usbId the device ID
     * @param usbDeviceInfo info of the discovered device
     * @param allowTransfer future handed over with the discovery
     */
    public abstract void onDeviceDiscovered(
            int usbId, GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowTransfer);

    /**
     * Called when a transfer for the given device is invalid.
     *
     * @param usbDeviceInfo info of the device the transfer belongs to
     */
    public abstract void onInvalidTransfer(GarminUsbDeviceInfo usbDeviceInfo);

    /** Called when the device of a transfer is invalid. */
    public abstract void onInvalidDevice(String transferName, int transferUsbId);

    /** Called when the reconnect query for a device is cancelled. */
    public abstract void onDeviceReconnectQueryCancelled(GarminUsbDeviceInfo usbDeviceInfo);

    /**
     * Hands the transport to the device manager for a USB transfer; does nothing without a device
     * manager.
     *
     * @throws GarminUsbException if the transfer attempt fails
     */
    @Override
    public final void usbTransferReady(DeviceTransport transport, UsbDeviceInfo deviceInfo)
            throws GarminUsbException {
        // Any exception is rewrapped with UsbError.SYNC_INITIALIZATION_FAILED, including one from
        // loadDeviceManager itself or a GarminUsbException from the manager, so callers see a
        // single error code for every failure here.
        try {
            // Fetched on every call, not cached. The DeviceManager returned is used here only
            // through its DeviceServiceDelegate type.
            DeviceServiceDelegate deviceManager = loadDeviceManager();
            // A null manager skips the transfer silently: nothing is thrown and nothing reports
            // that the transport went unused.
            if (deviceManager != null) {
                deviceManager.attemptUsbTransfer(transport, deviceInfo);
            }
        } catch (Exception e) {
            throw new GarminUsbException(e, UsbError.SYNC_INITIALIZATION_FAILED);
        }
    }

    /**
     * Asks the device manager whether a USB transfer is in progress for the device.
     *
     * @return false if there is no device manager
     */
    @Override
    public final boolean isUsbTransferInProgress(UsbDeviceInfo deviceInfo) {
        // Unlike usbTransferReady, this is not inside a try, so an exception from
        // loadDeviceManager or from the query reaches the caller as is.
        DeviceServiceDelegate deviceManager = loadDeviceManager();
        // Short-circuits, so with no manager the query is never made and the answer is false.
        return deviceManager != null && deviceManager.usbTransferInProgress(deviceInfo);
    }

    /**
     * Called when the data transfer query for a device is cancelled.
     *
     * @param usbId the device ID
     */
    public abstract void onDataTransferQueryCancelled(int usbId);

    /**
     * Reports whether the application is ready; always true here.
     *
     * @param callbackRegistry the callback handed over by the caller
     * @return true
     */
    @Override
    public boolean garminModeReady(
            Function<? super GarminIOPPacket, GarminIOPPacket> callbackRegistry) {
        // Ignores callbackRegistry and returns at once. Not final, so a subclass can override it
        // to report readiness differently.
        return true;
    }

    /**
     * Each transfer callback (started, complete, progress, failed, init failed) forwards
     * one-for-one to the matching abstract hook declared after it.
     */
    @Override
    public final void transferStarted(GarminUsbDeviceInfo associatedDevice) {
        onTransferStarted(associatedDevice);
    }

    public abstract void onTransferStarted(GarminUsbDeviceInfo associatedDevice);

    @Override
    public final void transferComplete(GarminUsbDeviceInfo associatedDevice) {
        onTransferComplete(associatedDevice);
    }

    public abstract void onTransferComplete(GarminUsbDeviceInfo associatedDevice);

    @Override
    public final void transferProgress(
            GarminUsbDeviceInfo associatedDevice, Integer progressPercent) {
        // progressPercent is a boxed Integer passed through unchecked, so it may be null and no
        // range is enforced here.
        onTransferProgress(associatedDevice, progressPercent);
    }

    public abstract void onTransferProgress(
            GarminUsbDeviceInfo associatedDevice, Integer progressPercent);

    @Override
    public final void transferFailed(GarminUsbDeviceInfo associatedDevice, GarminUsbException e) {
        // The exception is handed to the hook as a value, not thrown, so a failed transfer does
        // not propagate out of this delegate call.
        onTransferFailed(associatedDevice, e);
    }

    public abstract void onTransferFailed(
            GarminUsbDeviceInfo associatedDevice, GarminUsbException e);

    @Override
    public final void transferInitFailed(
            GarminUsbDeviceInfo associatedDevice, GarminUsbException e) {
        // Init failures reach their own hook, kept apart from onTransferFailed.
        onTransferInitFailed(associatedDevice, e);
    }

    public abstract void onTransferInitFailed(
            GarminUsbDeviceInfo associatedDevice, GarminUsbException e);
}
