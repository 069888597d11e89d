/*
 * Base activity for USB transfers. In its constructor it registers itself as the USB handler
 * delegate of AbstractUsbConnectionActivity. Each handler callback is passed to an abstract
 * on-prefixed hook, while transfer checks and transfer starts go to the DeviceManager returned by
 * loadDeviceManager. Most handler methods are final, so subclasses change behaviour only through
 * the hooks.
 */
package com.garmin.health;

import com.garmin.health.usb.AbstractUsbConnectionActivity;
import com.garmin.health.usb.GarminUsbDeviceInfo;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbDeviceInfo;
import com.garmin.health.usb.UsbError;
import com.google.common.util.concurrent.SettableFuture;

import java.util.function.Function;

public abstract class GarminUsbActivity extends AbstractUsbConnectionActivity implements UsbHandlerDelegate {
    /**
     * Called on every transfer check and start. Returning null makes isUsbTransferInProgress
     * answer false and makes usbTransferReady skip the transfer.
     */
    public abstract DeviceManager loadDeviceManager();

    public abstract void onDataTransferQueryCancelled(int i);

    /**
     * Empty by default, so unlike the other hooks it need not be overridden; deviceAttached is
     * also the one non-final relay.
     */
    public void onDeviceAttached(int i) {
    }

    /**
     * The int argument is the device's usbId, which deviceDisconnected takes from the info object.
     */
    public abstract void onDeviceDisconnected(int i, GarminUsbDeviceInfo garminUsbDeviceInfo, SettableFuture<Boolean> response);

    public abstract void onDeviceDiscovered(int i, GarminUsbDeviceInfo garminUsbDeviceInfo, SettableFuture<Boolean> response);

    public abstract void onDeviceReconnectQueryCancelled(GarminUsbDeviceInfo garminUsbDeviceInfo);

    public abstract void onDeviceReconnected(int i, GarminUsbDeviceInfo garminUsbDeviceInfo, SettableFuture<Boolean> response);

    public abstract void onInvalidDevice(String str, int i);

    public abstract void onInvalidTransfer(GarminUsbDeviceInfo garminUsbDeviceInfo);

    public abstract void onTransferComplete(GarminUsbDeviceInfo garminUsbDeviceInfo);

    public abstract void onTransferFailed(GarminUsbDeviceInfo garminUsbDeviceInfo, GarminUsbException garminUsbException);

    public abstract void onTransferInitFailed(GarminUsbDeviceInfo garminUsbDeviceInfo, GarminUsbException garminUsbException);

    public abstract void onTransferProgress(GarminUsbDeviceInfo garminUsbDeviceInfo, Integer num);

    public abstract void onTransferStarted(GarminUsbDeviceInfo garminUsbDeviceInfo);

    @Override
    public boolean garminModeReady(Function<? super GarminIOPPacket, GarminIOPPacket> callback) {
        return true;
    }

    public GarminUsbActivity() {
        // Registration happens during construction, before any activity lifecycle method of this
        // instance runs.
        setUsbHandlerDelegate(this);
    }

    @Override
    public final boolean isUsbTransferInProgress(UsbDeviceInfo usbDeviceInfo) {
        // Looked up anew on each call; with no manager, no transfer is reported as running.
        DeviceServiceDelegate loadDeviceManager = loadDeviceManager();
        if (loadDeviceManager != null) {
            return loadDeviceManager.usbTransferInProgress(usbDeviceInfo);
        }
        return false;
    }

    @Override
    public void deviceAttached(int i) {
        onDeviceAttached(i);
    }

    @Override
    public final void invalidDevice(String str, int i) {
        onInvalidDevice(str, i);
    }

    @Override
    public final void deviceDiscovered(int i, GarminUsbDeviceInfo garminUsbDeviceInfo, SettableFuture<Boolean> response) {
        onDeviceDiscovered(i, garminUsbDeviceInfo, response);
    }

    @Override
    public final void invalidTransfer(GarminUsbDeviceInfo garminUsbDeviceInfo) {
        onInvalidTransfer(garminUsbDeviceInfo);
    }

    @Override
    public final void deviceReconnectQueryCancelled(GarminUsbDeviceInfo garminUsbDeviceInfo) {
        onDeviceReconnectQueryCancelled(garminUsbDeviceInfo);
    }

    @Override
    public final void deviceTransferQueryCancelled(int i) {
        onDataTransferQueryCancelled(i);
    }

    @Override
    public final void deviceDisconnected(GarminUsbDeviceInfo garminUsbDeviceInfo, SettableFuture<Boolean> response) {
        // This handler method gets no separate id, so the hook's id comes from
        // garminUsbDeviceInfo.usbId().
        onDeviceDisconnected(garminUsbDeviceInfo.usbId(), garminUsbDeviceInfo, response);
    }

    @Override
    public final void deviceReconnected(int i, GarminUsbDeviceInfo garminUsbDeviceInfo, SettableFuture<Boolean> response) {
        onDeviceReconnected(i, garminUsbDeviceInfo, response);
    }

    @Override
    public final void transferStarted(GarminUsbDeviceInfo garminUsbDeviceInfo) {
        onTransferStarted(garminUsbDeviceInfo);
    }

    @Override
    public final void transferProgress(GarminUsbDeviceInfo garminUsbDeviceInfo, Integer num) {
        onTransferProgress(garminUsbDeviceInfo, num);
    }

    @Override
    public final void transferFailed(GarminUsbDeviceInfo garminUsbDeviceInfo, GarminUsbException garminUsbException) {
        onTransferFailed(garminUsbDeviceInfo, garminUsbException);
    }

    @Override
    public final void transferInitFailed(GarminUsbDeviceInfo garminUsbDeviceInfo, GarminUsbException garminUsbException) {
        onTransferInitFailed(garminUsbDeviceInfo, garminUsbException);
    }

    @Override
    public final void transferComplete(GarminUsbDeviceInfo garminUsbDeviceInfo) {
        onTransferComplete(garminUsbDeviceInfo);
    }

    @Override
    public final void usbTransferReady(DeviceTransport deviceTransport, UsbDeviceInfo usbDeviceInfo) throws GarminUsbException {
        // An Exception from the lookup or from starting the transfer is rethrown as a
        // GarminUsbException with SYNC_INITIALIZATION_FAILED. A null manager skips the transfer
        // without any error.
        try {
            DeviceServiceDelegate loadDeviceManager = loadDeviceManager();
            if (loadDeviceManager != null) {
                loadDeviceManager.attemptUsbTransfer(deviceTransport, usbDeviceInfo);
            }
        } catch (Exception e) {
            throw new GarminUsbException(e, UsbError.SYNC_INITIALIZATION_FAILED);
        }
    }
}
