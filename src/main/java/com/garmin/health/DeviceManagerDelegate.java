/*
 * Declares the device-management contract on top of DevicePairer: looking up devices by uuid,
 * sending raw messages, real-time data, custom logging, USB devices and listener registration.
 * Listener, scanner and sync registrations come in add/remove pairs that take the same object.
 * Real-time data is controlled in two parts: listeners are attached for a set of RealTimeDataType
 * values, while startRealTimeData and stopRealTimeData act on one device's uuid.
 */
package com.garmin.health;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.customlog.DataSource;
import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.sync.SyncListener;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbDeviceInfo;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;
import java.util.function.Consumer;

public interface DeviceManagerDelegate extends DevicePairer {

  void sendMessage(byte[] message, Consumer<byte[]> transportListener);

  ListenableFuture<Boolean> forgetDevice(String uuid);

  void addRealTimeListener(RealTimeDataListener listener, Set<RealTimeDataType> dataTypes);

  void removeRealTimeListener(RealTimeDataListener listener, Set<RealTimeDataType> dataTypes);

  Device getDevice(String uuid);

  boolean enableReconnection(String macAddress);

  boolean disableReconnection(String macAddress);

  void startRealTimeData(String uuid, Set<RealTimeDataType> dataTypes);

  void stopRealTimeData(String uuid, Set<RealTimeDataType> dataTypes);

  void addSessionListener(CompanionPairer pairer);

  /**
   * The three logging variants differ only in what they pass: an interval plus the enabled switch,
   * the enabled switch alone, or neither; each one hands LegacyLoggingStatus values to its
   * consumer.
   */
  ListenableFuture<Void> startLoggingWithInterval(
    String uuid, DataSource source, boolean enabled, int interval, Consumer<LegacyLoggingStatus> cb);

  ListenableFuture<Void> startLoggingWithOption(
    String uuid, DataSource source, boolean enabled, Consumer<LegacyLoggingStatus> cb);

  ListenableFuture<Void> startLogging(
    String uuid, DataSource source, Consumer<LegacyLoggingStatus> cb);

  boolean addPairedListener(DevicePairedStateListener listener);

  boolean removePairedListener(DevicePairedStateListener listener);

  boolean addConnectionListener(DeviceConnectionStateListener listener);

  boolean removeConnectionListener(DeviceConnectionStateListener listener);

  boolean registerScanner(GarminDeviceScanner scanner);

  boolean removeScanner(GarminDeviceScanner scanner);

  boolean addUsbDevice(UsbDeviceInfo deviceInfo);

  boolean addSyncListener(SyncListener listener);

  boolean removeSyncListener(SyncListener listener);

  /**
   * Declared to throw GarminUsbException, so callers must handle a failed USB connection.
   */
  boolean connectUsbDevice(DeviceTransport transport, UsbDeviceInfo deviceInfo) throws GarminUsbException;

  void release();

  /**
   * enableReconnection and disableReconnection under the names the service client's device
   * manager gives them (its service stub answers them with those two calls).
   */
  default boolean isConnected(String uuid) {
    return enableReconnection(uuid);
  }

  default boolean isSupported(String uuid) {
    return disableReconnection(uuid);
  }

  Set<Device> getDevices();

  RealTimeSubscriptionManager getSettings();
}
