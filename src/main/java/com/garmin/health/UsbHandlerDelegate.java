/*
 * What a UsbDeviceConnectionHandler tells its listener about USB-attached devices: attach,
 * discovery, reconnection and detach (each with the future the listener answers), invalid devices
 * and transfers, cancelled queries and the progress of a transfer, and what it asks: whether a
 * transfer is already running and whether a Garmin Mode device may be reset. The USB activities
 * implement it and register themselves with their handler.
 */
package com.garmin.health;

import com.garmin.health.usb.GarminUsbDeviceInfo;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbDeviceInfo;
import com.google.common.util.concurrent.SettableFuture;

import java.util.function.Function;

public interface UsbHandlerDelegate {
    void deviceAttached(int usbId);

    void invalidDevice(String message, int usbId);

    void deviceDiscovered(int usbId, GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowTransfer);

    void deviceReconnected(int usbId, GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowTransfer);

    void deviceDisconnected(GarminUsbDeviceInfo usbDeviceInfo, SettableFuture<Boolean> allowReconnect);

    void invalidTransfer(GarminUsbDeviceInfo usbDeviceInfo);

    void deviceReconnectQueryCancelled(GarminUsbDeviceInfo usbDeviceInfo);

    void deviceTransferQueryCancelled(int usbId);

    void transferStarted(GarminUsbDeviceInfo usbDeviceInfo);

    void transferProgress(GarminUsbDeviceInfo usbDeviceInfo, Integer progress);

    void transferFailed(GarminUsbDeviceInfo usbDeviceInfo, GarminUsbException e);

    void transferInitFailed(GarminUsbDeviceInfo usbDeviceInfo, GarminUsbException e);

    void transferComplete(GarminUsbDeviceInfo usbDeviceInfo);

    void usbTransferReady(DeviceTransport transport, UsbDeviceInfo usbDeviceInfo) throws GarminUsbException;

    boolean isUsbTransferInProgress(UsbDeviceInfo usbDeviceInfo);

    /** The function sends a packet to the Garmin Mode device and returns its reply, or null. */
    boolean garminModeReady(Function<? super GarminIOPPacket, GarminIOPPacket> sendAndReceive);
}
